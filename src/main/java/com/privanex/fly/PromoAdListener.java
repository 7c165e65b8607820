package com.privanex.fly;

import ads.AdEventListener;

/**
 * Events of the in-house promo banner. Messages and warnings go to analytics; closing and
 * dismissing the banner need nothing more.
 */
final class PromoAdListener implements AdEventListener {
    final MainActivity activity;

    PromoAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdDismissed() {
    }

    @Override
    public final void onMessage(String name, String value) {
        this.activity.logAnalyticsEvent(name, value);
    }

    @Override
    public final void onWarning(String name, String value) {
        this.activity.logAnalyticsEvent(name, value);
    }
}
