/*
 * Handles Yandex interstitial events for MainActivity and also opens gfx/speedscale.png for
 * AndEngine. Only dismissal does work: it releases the shown ad, may reopen the options scene,
 * resets the interstitial counter and requests a new interstitial. Clicks, show failures,
 * impressions and shown events are ignored.
 */
package com.privanex.fly;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class InterstitialEventListener implements IInputStreamOpener, InterstitialAdEventListener {
    final MainActivity activity;

    public InterstitialEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
    }

    @Override
    public final void onAdDismissed() {
        MainActivity activity = this.activity;
        if (activity.yandexInterstitial != null) {
            InterstitialAd interstitialAd = activity.yandexInterstitial;
            // The event listener is detached and the field nulled, so the dismissed ad is no
            // longer held and the next load fills an empty slot.
            interstitialAd.setAdEventListener(null);
            activity.yandexInterstitial = null;
        }
        // Options reopen only when the ad came up over loadingInGameScene and the engine exists.
        // equals is called on currentSceneName, so that field must not be null.
        if (activity.currentSceneName.equals("loadingInGameScene") && activity.mEngine != null) {
            activity.openOptionsScene();
        }
        activity.interstitialCounter = 0;
        MainActivity.reloadYandexInterstitial(activity);
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
    }

    @Override
    public final void onAdShown() {
    }

    @Override
    public final InputStream open() throws IOException {
        return activity.getAssets().open("gfx/speedscale.png");
    }
}
