package com.privanex.fly;

final class StartupFlowCallback implements consent.ConsentCallback {
    final MainActivity activity;

    StartupFlowCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReady() {
        MainActivity mainActivity = this.activity;
        // The consent form is loaded only when a form is available and the status is exactly 2.
        // Any other status starts the game directly.
        if (!mainActivity.adSession.isFormAvailable() || mainActivity.adSession.getConsentStatus() != 2) {
            MainActivity.startGameFlow(mainActivity);
            return;
        }
        MainActivity.access$20900(mainActivity);
        consent.ResultListener resultListener = new ConsentResultListener(mainActivity);
        SlideImageOpener slideImageOpener = new SlideImageOpener(mainActivity);
        consentform.AdLoader.getInstance(mainActivity).getFormLoader().load(resultListener, slideImageOpener);
    }
}
