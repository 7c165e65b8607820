package com.privanex.fly;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import promo.PromoAdManager;

/**
 * Ad load callbacks; SceneStartThread polls adViewLoaded to decide when to show the start scene
 */
final class AdCallback extends AdListener {
    final MainActivity activity;

    AdCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.adViewLoaded = false;
        // Shows the promo banner when one exists; otherwise starts the scene directly
        MainActivity.setAdsLoadFailed(this.activity);
        this.activity.showUnityBanner();
        PromoAdManager homeBanner = this.activity.adManager;
        if (homeBanner != null) {
            homeBanner.show();
        } else {
            MainActivity.setIntroPending(this.activity);
        }
    }

    @Override
    public final void onAdLoaded() {
        this.activity.adViewLoaded = true;
        MainActivity.updateAdsForScene(this.activity);
    }
}
