package tasks;

import com.google.android.gms.ads.MobileAds;
import com.privanex.fly.MainActivity;

/**
 * Kind 0 initializes the Mobile Ads SDK off the UI thread, then loads the interstitial and the
 * banner on the UI thread once the SDK reports that it is ready.
 */
public final class AdsInitTask implements Runnable {
    final MainActivity activity;
    final int kind;

    public AdsInitTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // The banner view must exist before loadAds requests the banner; initBannerAd runs once,
            // whoever calls it first.
            MobileAds.initialize(activity, initializationStatus -> activity.runOnUiThread(() -> {
                activity.initBannerAd();
                MainActivity.loadAds(activity);
            }));
        }
    }
}
