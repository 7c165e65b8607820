// Stand-in for the Yandex Mobile Ads SDK (not available here): initialization reports through the listener on the main looper; no ad is fetched.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MobileAds {
    /** Set only by a test's own call: banner and interstitial loads then fail. */
    public static volatile boolean failLoads = false;

    /** The last value given to setUserConsent (null before any call). */
    public static volatile Boolean userConsent = null;

    private MobileAds() {
    }

    public static void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public static void initialize(Context context, InitializationListener listener) {
        Log.d("YandexAdsStandIn", "initialize");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
        }
    }
}
