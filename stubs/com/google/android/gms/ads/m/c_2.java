// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.ads.m;

public abstract class c_2 {
    /** A native ad image, listed by the mediation ads. */
    public abstract static class b_2 {
    }
}
