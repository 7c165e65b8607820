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
        // Records consent and saves it before leaving the app for this package's store page.
        a.consentGiven = true;
        a.savePreferences();
        a.openPlayStore(a.getApplicationContext().getPackageName());
    }
}
