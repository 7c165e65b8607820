package com.privanex.fly;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

final class AcceptCallback implements ConsentForm.OnConsentFormDismissedListener {
    final MainActivity activity;

    AcceptCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity activity = this.activity;
        // Only OBTAINED counts as acceptance. It sets consentMode to 1, which ActionRunnable
        // treats as allowing analytics.
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            activity.consentMode = 1;
            activity.startBackgroundTasks();
            activity.savePreferences();
            activity.saveConsentResult("I accept");
        }
    }
}
