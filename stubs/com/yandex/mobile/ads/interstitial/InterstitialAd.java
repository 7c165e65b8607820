// Stand-in for the Yandex Mobile Ads SDK (not available here): show reports shown, then dismissed, through the event listener on the main looper.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdError;

public class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    /** Each callback goes to the listener set at the time it runs, so a cleared listener hears nothing more. */
    public void show(Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (shown) {
            handler.post(() -> {
                InterstitialAdEventListener current = listener;
                if (current != null) {
                    current.onAdFailedToShow(new AdError("this ad has already been shown"));
                }
            });
            return;
        }
        shown = true;
        handler.post(() -> {
            InterstitialAdEventListener current = listener;
            if (current != null) {
                current.onAdShown();
            }
        });
        handler.post(() -> {
            InterstitialAdEventListener current = listener;
            if (current != null) {
                current.onAdDismissed();
            }
        });
    }
}
