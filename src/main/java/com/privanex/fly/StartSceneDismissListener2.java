/*
 * When the privacy notice closes by any path, shows ads if available, sets the scene name back to
 * startScene and hides the system UI.
 */
package com.privanex.fly;

import android.content.DialogInterface;

final class StartSceneDismissListener2 implements android.content.DialogInterface.OnDismissListener {
    final MainActivity activity;

    StartSceneDismissListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.activity.showAdsIfAvailable();
        this.activity.currentSceneName = "startScene";
        MainActivity.hideSystemUi(this.activity);
    }
}
