/*
 * Exposes two static boolean flags parsed from string literals: analytics on and test ads off.
 */
package com.obralix.app;

public final class AppConfig {
    static {
        // Evaluated without storing the result.
        Boolean.parseBoolean("false");
    }

    public static final boolean analyticsEnabled = Boolean.parseBoolean("true");
    public static final boolean testAdsEnabled = Boolean.parseBoolean("false");
}
