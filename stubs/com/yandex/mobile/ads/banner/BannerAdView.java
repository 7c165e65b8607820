// Stand-in for the Yandex Mobile Ads SDK (not available here): a banner that is a plain empty view; loadAd reports through the listener on the main looper.
package com.yandex.mobile.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

/**
 * Unlike the Yandex banner, nothing is fetched or drawn: loadAd posts onAdLoaded, or
 * onAdFailedToLoad when MobileAds.failLoads was set at call time, unless destroyed.
 */
public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private BannerAdSize adSize;
    private BannerAdEventListener listener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdEventListener(BannerAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        boolean fail = MobileAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            BannerAdEventListener current = listener;
            if (destroyed || current == null) {
                return;
            }
            if (fail) {
                current.onAdFailedToLoad(new AdRequestError(3,
                        "banner " + adUnitId + " " + adSize + " failed to load (stand-in switched to fail)"));
            } else {
                current.onAdLoaded();
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
