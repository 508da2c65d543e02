// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The height in pixels. */
    public int a(Context context) {
        return (int) (height * context.getResources().getDisplayMetrics().density);
    }

    /** The width in pixels. */
    public int b(Context context) {
        return (int) (width * context.getResources().getDisplayMetrics().density);
    }
}
