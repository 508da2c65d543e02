/*
 * Keeps the banner and promotion ads shared by the screens, created on first use.
 */
package com.obralix.app.dialogs.ads;

public final class AdHolder {
    public static BannerAd bannerAd;
    public static PromotionAd promotionAd;

    private AdHolder() {
    }
}
