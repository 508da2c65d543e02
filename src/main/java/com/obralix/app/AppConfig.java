/*
 * Exposes two static boolean flags parsed from string literals: ads on and test ads off.
 */
package com.obralix.app;

public final class AppConfig {
    public static final boolean adsEnabled = Boolean.parseBoolean("true");
    public static final boolean testAdsEnabled = Boolean.parseBoolean("false");
}
