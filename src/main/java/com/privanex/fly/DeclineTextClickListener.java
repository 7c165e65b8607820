/*
 * Handles the decline line inside ConsentDialog. It sets consentMode 2, saves the preferences and
 * the decline text, then dismisses the dialog that the host kept.
 */
package com.privanex.fly;

import android.view.View;

final class DeclineTextClickListener implements View.OnClickListener {
    final ConsentDialog host;

    DeclineTextClickListener(ConsentDialog consentDialog) {
        this.host = consentDialog;
    }

    @Override
    public final void onClick(View view) {
        ConsentDialog dialogHost = this.host;
        // Status 0 means no choice yet, so only the first choice calls startBackgroundTasks
        if (dialogHost.activity.consentMode == 0) {
            dialogHost.activity.consentMode = 2;
            dialogHost.activity.startBackgroundTasks();
        } else {
            dialogHost.activity.consentMode = 2;
        }
        dialogHost.activity.savePreferences();
        MainActivity hostActivity = dialogHost.activity;
        hostActivity.saveConsentResult(hostActivity.getResources().getString(R.string.lng_dialog_deny_tracking));
        // Dismissal runs ConsentDismissListener, which skips restoring the scene if the dialog was
        // forced.
        dialogHost.dialog.dismiss();
    }
}
