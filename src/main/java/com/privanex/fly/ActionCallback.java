/*
 * Passes a failed consent-information update to MainActivity.setConsentError for the stored
 * activity; the FormError itself is dropped.
 */
package com.privanex.fly;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

final class ActionCallback implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    final MainActivity activity;

    ActionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        MainActivity.setConsentError(this.activity);
    }
}
