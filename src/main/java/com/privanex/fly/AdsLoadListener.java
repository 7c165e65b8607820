/*
 * Receives Unity Ads load results for the activity. A successful load only sets its videoLoaded
 * flag, and a failed load falls back to loading a Yandex interstitial. Neither callback uses the
 * placement id or the error details.
 */
package com.privanex.fly;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

final class AdsLoadListener implements IUnityAdsLoadListener {
    final MainActivity activity;

    AdsLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnityAdsAdLoaded(String placementId) {
        MainActivity a = activity;
        // Only records readiness; showing the ad is left to whoever reads videoLoaded.
        a.videoLoaded = true;
    }

    @Override
    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        activity.loadYandexInterstitial();
    }
}
