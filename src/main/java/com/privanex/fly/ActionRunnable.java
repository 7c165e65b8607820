/*
 * Dispatches on the id fixed at construction and casts target to the type that branch needs, so
 * pairing an id with the wrong target throws ClassCastException when run executes. Startup runs in
 * a fixed order: optional analytics, a new RemoteConfigThread, the banner, then ad configuration.
 */
package com.privanex.fly;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

final class ActionRunnable implements Runnable {
    public final int id;
    final Object target;

    public ActionRunnable(Object thisRef, int methodId) {
        this.id = methodId;
        this.target = thisRef;
    }

    @Override
    public final void run() {
        // Id 0 expects a DelayedUiThread and runs startup. Any other id expects a MainActivity and
        // shows the "video" ad.
        switch (this.id) {
            case 0: {
                DelayedUiThread ui = (DelayedUiThread) this.target;
                MainActivity main = ui.activity;
                // Analytics is created only when consentMode is 1 or 2.
                if (main.consentMode > 0 && ui.activity.consentMode < 3) {
                    main.analytics = FirebaseAnalytics.getInstance(main.instance);
                }
                new RemoteConfigThread(main).start();
                main.initBannerAd();
                // Ad configuration waits for the consent platform to allow ad requests; when it
                // does not, startup still finishes without it.
                if (main.consentInformation.canRequestAds()) {
                    main.configureAds();
                }
                return;
            }
            default: {
                MainActivity gameActivity = (MainActivity) this.target;
                // The "video" placement is shown with default options, and completion is handled
                // by a VideoAdListener bound to the same activity.
                UnityAds.show(gameActivity.instance, "video", new UnityAdsShowOptions(), new VideoAdListener(gameActivity));
                return;
            }
        }
    }
}
