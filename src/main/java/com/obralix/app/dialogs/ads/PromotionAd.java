/*
 * The promotion button of the profile screen: shown only once the ads SDK has an ad for it.
 */
package com.obralix.app.dialogs.ads;

import android.content.Context;
import android.view.View;

public class PromotionAd {
    private final BannerAd ad = new BannerAd();
    private View promotionView;

    public void show(Context context, View view) {
        promotionView = view;
        ad.loadAd(context, null);
        if (view != null) view.setVisibility(ad.getAdView() != null ? View.VISIBLE : View.GONE);
    }

    public void hide() {
        if (promotionView != null) promotionView.setVisibility(View.GONE);
    }
}
