package com.privanex.fly;

final class ActionCallback implements consent.SimpleCallback {
    final MainActivity activity;

    ActionCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Every action here is handled as a consent failure.
     */
    @Override
    public final void onAction() {
        MainActivity.handleConsentFailure(this.activity);
    }
}
