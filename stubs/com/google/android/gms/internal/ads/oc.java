// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public final class oc {
    public static void b(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
