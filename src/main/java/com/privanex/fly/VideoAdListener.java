/*
 * One object serves as a Unity Ads show listener, a Yandex banner event listener and the opener of
 * gfx/pointer.png. A banner load hides the view, marks it loaded, updates ads for the current
 * scene, and destroys the view if the activity is already destroyed. Other banner events and Unity
 * click, failure and start are ignored.
 */
package com.privanex.fly;

import android.view.View;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class VideoAdListener implements IInputStreamOpener, IUnityAdsShowListener, BannerAdEventListener {
    final MainActivity activity;

    public VideoAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
    }

    @Override
    public final void onAdLoaded() {
        // The banner is hidden on load before the follow-up calls run.
        this.activity.yandexBannerView.setVisibility(View.GONE);
        MainActivity.setYandexBannerLoaded(this.activity);
        MainActivity.updateAdsForScene(this.activity);
        // isDestroyed covers a banner whose load finishes after the activity's own teardown.
        if (this.activity.isDestroyed() && this.activity.yandexBannerView != null) {
            this.activity.yandexBannerView.destroy();
        }
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
    }

    @Override
    public final void onLeftApplication() {
    }

    @Override
    public final void onReturnedToApplication() {
    }

    @Override
    public final void onUnityAdsShowClick(String placementId) {
    }

    @Override
    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Runs for every completion state, skipped or completed alike. The options scene reopens
        // only over loadingInGameScene with a live engine.
        if (this.activity.currentSceneName.equals("loadingInGameScene") && this.activity.mEngine != null) {
            this.activity.openOptionsScene();
        }
        MainActivity.clearVideoLoading(this.activity);
        // interstitialCounter goes back to 0 after either kind of ad, here and in
        // InterstitialEventListener.onAdDismissed.
        this.activity.interstitialCounter = 0;
        this.activity.loadRewardedVideo();
    }

    @Override
    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
    }

    @Override
    public final void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public final InputStream open() throws IOException {
        return activity.getAssets().open("gfx/pointer.png");
    }
}
