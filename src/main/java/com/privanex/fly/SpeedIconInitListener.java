/*
 * Serves as the Yandex Mobile Ads initialization listener and as the opener of gfx/speed.png. Once
 * Yandex is initialized it marks that on the activity and replays pending work. An interstitial
 * loads if one was requested directly, or if a rewarded request exists while useYandex is set. A
 * banner is shown under the matching banner conditions.
 */
package com.privanex.fly;

import com.yandex.mobile.ads.common.InitializationListener;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.util.adt.io.in.IInputStreamOpener;

final class SpeedIconInitListener implements IInputStreamOpener, InitializationListener {
    final MainActivity activity;

    public SpeedIconInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationCompleted() {
        MainActivity activity = this.activity;
        MainActivity.setYandexInitialized(activity);
        if (activity.yandexInterstitialRequested || (activity.useYandex && activity.rewardedRequested)) {
            activity.loadYandexInterstitial();
        }
        if (activity.yandexBannerRequested || (activity.useYandex && activity.unityInitRequested)) {
            activity.showYandexBanner();
        }
    }

    @Override
    public final InputStream open() throws IOException {
        return activity.getAssets().open("gfx/speed.png");
    }
}
