/*
 * When a dialog closes, shows ads if available, marks the start scene as current and hides the
 * system UI again.
 */
package com.privanex.fly;

import android.content.DialogInterface;

final class StartSceneDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;

    StartSceneDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity a = activity;
        a.showAdsIfAvailable();
        a.currentSceneName = "startScene";
        MainActivity.hideSystemUi(a);
    }
}
