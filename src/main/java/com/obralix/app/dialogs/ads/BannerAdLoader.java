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

public class BannerAdLoader {
    private final Context context;
    private final FrameLayout loadingContainer;
    private final AdManager.Listener listener;
    private final BannerAd banner = new BannerAd();

    public BannerAdLoader(Context context, FrameLayout loadingContainer, AdManager.Listener listener) {
        this.context = context;
        this.loadingContainer = loadingContainer;
        this.listener = listener;
    }

    public void load() {
        loadingContainer.setVisibility(View.VISIBLE);
        banner.loadAd(context, new AdListener() {
            @Override
            public void onAdLoaded() {
                finishLoading();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        loadingContainer.setVisibility(View.GONE);
        listener.continueStartup();
    }

    public void onResume() {
        if (banner.getAdView() != null) banner.getAdView().resume();
    }

    public void onStop() {
        if (banner.getAdView() != null) banner.getAdView().pause();
    }

    public void handleExit() {
        listener.showExitDialog();
    }
}
