/*
 * One object serves three roles for MainActivity: Yandex interstitial load listener, Unity Ads
 * initialization listener, and AndEngine stream opener for gfx/sizescale.png. A Yandex load stores
 * the interstitial and marks it loaded; a failed load starts the loading scene's progress panel.
 * Unity success sets adsInitialized and replays any rewarded or banner request made earlier. Unity
 * failure switches the activity to Yandex and replays those same requests through the Yandex
 * loaders.
 */
package com.privanex.fly;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

import ads.AdPanel;

final class AdLoadListener implements IInputStreamOpener, IUnityAdsInitializationListener, InterstitialAdLoadListener {
    final MainActivity activity;

    public AdLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        LoadingScene loadingScene = this.activity.loadingScene;
        // Progress starts only when a controller exists, is not complete, and its progress is not
        // already loading.
        if (loadingScene != null && !loadingScene.isComplete()) {
            AdPanel panel = loadingScene.progress;
            if (!panel.isLoading()) {
                panel.load();
            }
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        this.activity.yandexInterstitial = interstitialAd;
        MainActivity.setYandexInterstitialLoaded(this.activity);
    }

    @Override
    public final void onInitializationComplete() {
        // The flag is set before the replays below, so anything they check about initialization
        // already sees it as done.
        this.activity.adsInitialized = true;
        if (this.activity.rewardedRequested) {
            this.activity.loadRewardedVideo();
        }
        if (this.activity.unityInitRequested) {
            this.activity.showUnityBanner();
        }
    }

    @Override
    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        // switchToYandex runs before the replays, so whatever it changes on the activity is in
        // place when loadYandexInterstitial and showYandexBanner are called.
        MainActivity.switchToYandex(this.activity);
        if (this.activity.rewardedRequested) {
            this.activity.loadYandexInterstitial();
        }
        if (this.activity.unityInitRequested) {
            this.activity.showYandexBanner();
        }
    }

    @Override
    public final InputStream open() throws IOException {
        return activity.getAssets().open("gfx/sizescale.png");
    }
}
