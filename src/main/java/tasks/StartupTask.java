package tasks;

import com.google.android.gms.ads.MobileAds;
import com.privanex.fly.MainActivity;

/**
 * Start-up work that may run off the UI thread. Kind 0 starts the Mobile Ads SDK early, which
 * Google recommends doing on a background thread; ad requests still wait for configureAds.
 */
public final class StartupTask implements Runnable {
    final MainActivity activity;
    final int kind;

    public StartupTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MobileAds.initialize(activity, initializationStatus -> { });
        }
    }
}
