/*
 * Handles a dialog button according to mode: mode 0 does nothing, and any other mode treats owner
 * as a ConsentDialog and records acceptance.
 */
package com.privanex.fly;

import android.content.DialogInterface;

final class DialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * PrivacyNoticeDialogRunnable passes 0 and ConsentDialog passes 1.
     */
    public final int mode;
    final Object owner;

    public DialogChoiceListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                return;
            default:
                // For any non-zero mode the owner must be a ConsentDialog, or the cast throws
                // ClassCastException; with mode 0 the owner may be any object, such as the
                // activity the privacy notice passes.
                ConsentDialog consentDialog = (ConsentDialog) owner;
                // Status 1 means accepted; only the first choice, from status 0, calls
                // startBackgroundTasks
                if (consentDialog.activity.consentMode == 0) {
                    consentDialog.activity.consentMode = 1;
                    consentDialog.activity.startBackgroundTasks();
                } else {
                    consentDialog.activity.consentMode = 1;
                }
                // The mode is set before savePreferences, so the saved value is 1.
                consentDialog.activity.savePreferences();
                consentDialog.activity.saveConsentResult("I accept");
                return;
        }
    }
}
