/*
 * Chooses the ad setup path from the stored consent information and, for some consent modes,
 * creates the analytics instance. AnalyticsInitThread posts it after a one-millisecond pause.
 */
package com.privanex.fly;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Runs on the UI thread; the ad setup path depends on what consentInformation allows
 */
final class AnalyticsInitTask implements Runnable {
    final AnalyticsInitThread host;

    AnalyticsInitTask(AnalyticsInitThread analyticsInitThread) {
        this.host = analyticsInitThread;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.host.activity;

        // When ads may be requested, configureAds runs; otherwise the rewarded video and the
        // banner are set up without it.
        boolean consentAvailable = mainActivity.consentInformation.canRequestAds();

        if (consentAvailable) {
            mainActivity.configureAds();
        } else {
            mainActivity.loadRewardedVideo();
            mainActivity.showUnityBanner();
        }
        // Only modes 1 and 2 get analytics; mode 0 and mode 3 or higher skip it.
        if (this.host.activity.consentMode > 0 && this.host.activity.consentMode < 3) {
            this.host.activity.analytics = FirebaseAnalytics.getInstance(this.host.activity.instance);
        }
    }
}
