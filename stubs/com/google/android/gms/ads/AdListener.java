// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
