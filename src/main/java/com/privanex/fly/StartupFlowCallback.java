package com.privanex.fly;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

final class StartupFlowCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    final MainActivity activity;

    StartupFlowCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        MainActivity mainActivity = this.activity;
        // The consent form is loaded only when a form is available and the status is REQUIRED.
        // Any other status starts the game directly.
        if (!mainActivity.consentInformation.isConsentFormAvailable() || mainActivity.consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.REQUIRED) {
            MainActivity.setConsentNotRequired(mainActivity);
            return;
        }
        MainActivity.setConsentGathered(mainActivity);
        UserMessagingPlatform.OnConsentFormLoadSuccessListener resultListener = new ConsentResultListener(mainActivity);
        SlideImageOpener slideImageOpener = new SlideImageOpener(mainActivity);
        UserMessagingPlatform.loadConsentForm(mainActivity, resultListener, slideImageOpener);
    }
}
