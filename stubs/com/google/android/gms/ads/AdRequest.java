// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
