// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): keeps the request configuration and reports initialization on the main looper; no ad is fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Set only by a test's own call: AdMob banner and interstitial loads then fail. */
    public static volatile boolean failLoads = false;

    /** The configuration last given to setRequestConfiguration (null before any call). */
    public static volatile RequestConfiguration requestConfiguration = null;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("AdMobStandIn", "initialize");
        if (listener != null) {
            InitializationStatus status = new InitializationStatus() {
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }
}
