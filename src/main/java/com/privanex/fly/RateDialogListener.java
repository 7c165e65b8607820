package com.privanex.fly;

import android.content.DialogInterface;

final class RateDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity a = activity;
        // Records the feedback and saves it before leaving the app for this package's store page.
        a.feedbackShown = true;
        a.savePreferences();
        MainActivity.openStorePage(a, a.getApplicationContext().getPackageName());
    }
}
