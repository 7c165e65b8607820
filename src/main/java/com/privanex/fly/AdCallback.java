package com.privanex.fly;

import ads.HomeBanner;

/**
 * Ad load callbacks; SceneStartThread polls adLoaded to decide when to show the start scene
 */
final class AdCallback extends B4.e_2 {
    final MainActivity activity;

    AdCallback(MainActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    @Override
    public final void d1(m0.l_2 loadResult) {
        this.activity.adLoaded = false;
        // Shows HomeBanner when one exists; otherwise starts the scene directly
        MainActivity.finishAdLoad(this.activity);
        this.activity.showUnityBanner();
        HomeBanner homeBanner = this.activity.homeBanner;
        if (homeBanner != null) {
            homeBanner.show();
        } else {
            MainActivity.startSceneAfterAd(this.activity);
        }
    }

    @Override
    public final void f1() {
        this.activity.adLoaded = true;
        MainActivity.refreshAdsForScene(this.activity);
    }
}
