/*
 * Moves a loaded ad view into a container; with no ad the container is hidden.
 */
package com.obralix.app.dialogs.ads;

import android.view.View;
import android.view.ViewGroup;

public final class AdViewHelper {

    public static void addAdView(ViewGroup container, View adView) {
        if (container == null) return;
        container.removeAllViews();
        if (adView == null) {
            container.setVisibility(View.GONE);
            return;
        }
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }

    private AdViewHelper() {
    }
}
