// Stand-in for the Unity Ads SDK (not available here): initialize, load and show report through the listeners on the main looper; no ad is fetched.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class UnityAds {
    private static final String TAG = "UnityAdsStandIn";

    /** Set only by a test's own call: initialization, video loads and banner loads then fail. */
    public static volatile boolean failLoads = false;

    private UnityAds() {
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    /** A show never fails here, so no value is needed. */
    public enum UnityAdsShowError {
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED,
        COMPLETED
    }

    public static void initialize(Context context, String gameId, boolean testMode,
            IUnityAdsInitializationListener listener) {
        boolean fail = failLoads;
        Log.d(TAG, "initialize " + gameId + " testMode=" + testMode + (fail ? " -> failed" : " -> complete"));
        if (listener == null) {
            return;
        }
        post(() -> {
            if (fail) {
                listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR,
                        "initialization failed (stand-in switched to fail)");
            } else {
                listener.onInitializationComplete();
            }
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean fail = failLoads;
        Log.d(TAG, "load " + placementId + (fail ? " -> failed" : " -> loaded"));
        if (listener == null) {
            return;
        }
        post(() -> {
            if (fail) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL,
                        "load failed (stand-in switched to fail)");
            } else {
                listener.onUnityAdsAdLoaded(placementId);
            }
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
            IUnityAdsShowListener listener) {
        Log.d(TAG, "show " + placementId);
        if (listener == null) {
            return;
        }
        post(() -> listener.onUnityAdsShowStart(placementId));
        post(() -> listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED));
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
