package com.privanex.fly;

final class AcceptCallback implements consent.StepCallback {
    final MainActivity activity;

    AcceptCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onStepReady() {
        MainActivity activity = this.activity;
        // Only status 3 counts as acceptance. It sets consentMode to 1, which ActionRunnable
        // treats as allowing analytics.
        if (activity.adSession.getConsentStatus() == 3) {
            activity.consentMode = 1;
            activity.startBackgroundTasks();
            activity.savePreferences();
            activity.saveConsentResult("I accept");
        }
    }
}
