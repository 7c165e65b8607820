// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): keeps the request configuration and reports initialization on the main looper; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import m0.q_2;

public final class MobileAds {
    /** Set only by a test's own call: AdMob banner and interstitial loads then fail. */
    public static volatile boolean failLoads = false;

    /** The configuration last given to setRequestConfiguration (null before any call). */
    public static volatile q_2 requestConfiguration = null;

    private MobileAds() {
    }

    /** Told when initialization has finished. */
    public interface InitListener {
        void onInitialized();
    }

    public static void setRequestConfiguration(q_2 configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, InitListener listener) {
        Log.d("AdMobStandIn", "initialize");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitialized);
        }
    }
}
