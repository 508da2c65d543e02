/*
 * One banner ad view of the ads SDK: loaded once, telling the listener given how the load ends, then
 * shown inside a container. Until the SDK has filled it, getAdView returns null and the container
 * stays empty.
 */
package com.obralix.app.dialogs.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pual.pedometer.caloriecounter.R;

public class BannerAd {
    private AdView adView;
    private boolean loaded;

    public void loadAd(Context context, AdListener listener) {
        if (adView != null) return;
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loaded = true;
                if (listener != null) listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) listener.onAdFailedToLoad(errorCode);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public AdView getAdView() {
        return loaded ? adView : null;
    }

    public void show(Context context, ViewGroup parentView) {
        if (parentView == null) return;
        loadAd(context, null);
        AdViewHelper.addAdView(parentView, getAdView());
    }
}
