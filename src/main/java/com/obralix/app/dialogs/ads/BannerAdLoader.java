/*
 * Loads the main screen's startup banner behind the loading overlay, then hands startup on to the
 * listener whether the ad came or failed. On exit it shows the loaded ad in the exit dialog through
 * the listener, which asks before leaving.
 */
package com.obralix.app.dialogs.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import pual.pedometer.caloriecounter.R;

public class BannerAdLoader {
    private final Context context;
    private final FrameLayout loadingContainer;
    private final AdManager.Listener listener;
    private AdView adView;

    public BannerAdLoader(Context context, FrameLayout loadingContainer, AdManager.Listener listener) {
        this.context = context;
        this.loadingContainer = loadingContainer;
        this.listener = listener;
    }

    public void load() {
        loadingContainer.setVisibility(View.VISIBLE);
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                finishLoading();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                finishLoading();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void finishLoading() {
        loadingContainer.setVisibility(View.GONE);
        listener.continueStartup();
    }

    public void onResume() {
        if (adView != null) adView.resume();
    }

    public void onStop() {
        if (adView != null) adView.pause();
    }

    public void handleExit() {
        listener.showExitDialog();
    }
}
