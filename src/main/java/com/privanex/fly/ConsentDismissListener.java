/*
 * When the consent dialog closes, shows ads if available, restores the startScene name and hides
 * the system UI, unless the dialog was shown forced with consentMode 0.
 */
package com.privanex.fly;

import android.content.DialogInterface;

final class ConsentDismissListener implements android.content.DialogInterface.OnDismissListener {
    final ConsentDialog host;

    ConsentDismissListener(ConsentDialog host) {
        this.host = host;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!this.host.forced) {
            this.host.activity.showAdsIfAvailable();
            this.host.activity.currentSceneName = "startScene";
            MainActivity.hideSystemUi(this.host.activity);
        }
    }
}
