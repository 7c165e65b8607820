/*
 * Takes a successfully loaded consent form and stores it in the shared activity's consentForm
 * field. It then hands control to MainActivity.setConsentRequired.
 */
package com.privanex.fly;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;

final class ConsentResultListener implements UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    final MainActivity activity;

    ConsentResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // The form is stored on the activity before setConsentRequired runs.
        this.activity.consentForm = consentForm;
        MainActivity.setConsentRequired(this.activity);
    }
}
