/*
 * Runnable that makes the activity's adView visible. adView has to be set before it runs.
 */
package com.privanex.fly;

import android.view.View;

final class ShowFirstViewRunnable implements Runnable {
    final MainActivity activity;

    ShowFirstViewRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.adView.setVisibility(View.VISIBLE);
    }
}
