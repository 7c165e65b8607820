/*
 * Dialog button handler whose only effect is saving the activity's preferences. It does not check
 * which button was pressed.
 */
package com.privanex.fly;

import android.content.DialogInterface;

final class DialogOkListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    DialogOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.savePreferences();
    }
}
