/*
 * Carries the more-apps reply as a single string, starting out empty.
 */
package com.obralix.app.data.models;

import c.d.c.x.c_2;

import java.io.Serializable;

public class MoreApps implements Serializable {
    @c_2("moreapp")
    public String moreApps = "";
}
