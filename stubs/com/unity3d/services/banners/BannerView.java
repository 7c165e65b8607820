// Stand-in for the Unity Ads SDK (not available here): a banner that is a plain empty view; load() reports through the listener on the main looper.
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;

/**
 * Unlike the Unity Ads banner, nothing is fetched or shown: load() just posts onBannerLoaded, or
 * onBannerFailedToLoad when UnityAds.failLoads was set at call time.
 */
public class BannerView extends FrameLayout {
    private final String placementId;
    private IListener listener;

    public interface IListener {
        void onBannerLoaded(BannerView view);

        void onBannerShown(BannerView view);

        void onBannerClick(BannerView view);

        void onBannerFailedToLoad(BannerView view, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView view);
    }

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = UnityAds.failLoads;
        new Handler(Looper.getMainLooper()).post(() -> {
            IListener current = listener;
            if (current == null) {
                return;
            }
            if (fail) {
                current.onBannerFailedToLoad(this,
                        new BannerErrorInfo("banner " + placementId + " failed to load (stand-in switched to fail)"));
            } else {
                current.onBannerLoaded(this);
            }
        });
    }
}
