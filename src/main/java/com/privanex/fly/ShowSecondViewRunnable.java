/*
 * Runnable that makes the activity's unityBannerView visible. That view has to exist by the time
 * it runs.
 */
package com.privanex.fly;

import android.view.View;

final class ShowSecondViewRunnable implements Runnable {
    final MainActivity activity;

    ShowSecondViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.unityBannerView.setVisibility(View.VISIBLE);
    }
}
