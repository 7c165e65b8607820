// Stand-in for the Google Mobile Ads (AdMob) SDK (not available here): the banner view base, a plain empty view whose load reports on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    String adUnitId;
    AdSize adSize;
    AdListener listener;
    boolean destroyed;
    boolean paused;

    public BaseAdView(Context context) {
        super(context);
    }

    /** Loads an ad: the listener hears onAdLoaded() or onAdFailedToLoad(error). */
    public void loadAd(AdRequest request) {
        boolean fail = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener;
            if (destroyed || current == null) {
                return;
            }
            if (fail) {
                current.onAdFailedToLoad(new LoadAdError(3, "banner " + adUnitId + " " + adSize
                        + " failed to load (stand-in switched to fail)"));
            } else {
                current.onAdLoaded();
            }
        });
    }
}
