package com.privanex.fly;

final class ConsentResultListener implements consent.ResultListener {
    final MainActivity activity;

    ConsentResultListener(MainActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onResult(consent.ResultData resultData) {
        // The result is stored on the activity before applyResultData runs.
        this.activity.consentForm = resultData;
        MainActivity.applyResultData(this.activity);
    }
}
