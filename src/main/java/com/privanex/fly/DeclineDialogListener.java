/*
 * Records a decline from the privacy notice. consentMode 2 is stored through savePreferences, then
 * the decline string from resources is passed to saveConsentResult.
 */
package com.privanex.fly;

import android.content.DialogInterface;

/**
 * Button in the privacy notice; it stores mode 2 without calling startBackgroundTasks
 */
final class DeclineDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DeclineDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The mode is set before savePreferences so that the saved value is 2.
        this.activity.consentMode = 2;
        this.activity.savePreferences();
        MainActivity mainActivity = this.activity;
        mainActivity.saveConsentResult(mainActivity.getResources().getString(R.string.lng_dialog_deny_tracking));
    }
}
