/*
 * Settings the app hands to its startup library: the language of the screen, set when the main
 * screen opens.
 */
package com.obralix.lib;

public class LibConfig {
    public static String language = "en";
}
