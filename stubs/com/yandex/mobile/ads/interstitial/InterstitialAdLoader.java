// Stand-in for the Yandex Mobile Ads SDK (not available here): loadAd reports a new InterstitialAd (or a failure) through the listener on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public class InterstitialAdLoader {
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        boolean fail = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdLoadListener current = listener;
            if (current == null) {
                return;
            }
            if (fail) {
                current.onAdFailedToLoad(new AdRequestError(3,
                        configuration + " failed to load (stand-in switched to fail)"));
            } else {
                current.onAdLoaded(new InterstitialAd());
            }
        });
    }
}
