/*
 * Carries the more-apps reply as a single string, starting out empty.
 */
package com.obralix.app.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoreApps implements Serializable {
    @SerializedName("moreapp")
    public String moreApps = "";
}
