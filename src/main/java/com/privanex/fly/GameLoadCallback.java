package com.privanex.fly;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

final class GameLoadCallback extends InterstitialAdLoadCallback {
    final MainActivity activity;

    GameLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Drops the ad reference first, so nothing keeps using an ad that failed to load.
        MainActivity a = activity;
        a.adMobInterstitial = null;
        MainActivity.setAdsLoadFailed(a);
        a.loadRewardedVideo();
        // Starts the progress only when the loading scene exists, is not finished and is not
        // already running, so load is never called twice.
        if (a.loadingScene != null && !a.loadingScene.isComplete() && !a.loadingScene.progress.isLoading()) {
            a.loadingScene.progress.load();
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        MainActivity a = activity;
        a.interstitialReady = true;
        MainActivity.setAdMobInitialized(a);
        // The ad is stored before its callback is set, so the callback finds it on the activity.
        a.adMobInterstitial = interstitialAd;
        a.adMobInterstitial.setFullScreenContentCallback(new GameStateListener(this));
    }
}
