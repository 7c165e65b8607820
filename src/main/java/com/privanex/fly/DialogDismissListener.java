/*
 * When a dialog closes and the holder's dismissed flag is not set, it shows ads if available,
 * resets the scene name to "startScene" and hides the system UI. When the flag is set, it does
 * nothing.
 */
package com.privanex.fly;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final DialogHolder owner;

    DialogDismissListener(DialogHolder dialogHolder) {
        this.owner = dialogHolder;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (!this.owner.dismissed) {
            DialogHolder dialogHolder = this.owner;
            dialogHolder.activity.showAdsIfAvailable();
            dialogHolder.activity.currentSceneName = "startScene";
            MainActivity.hideSystemUi(dialogHolder.activity);
        }
    }
}
