/*
 * On a background thread, waits for interstitialReady and adViewLoaded, then sets the start scene
 * on the engine, names it, shows ads, hides the system UI and marks the scene loaded. AdCallback
 * sets adViewLoaded from the ad load result.
 */
package com.privanex.fly;

final class SceneStartThread extends Thread {
    final MainActivity activity;

    SceneStartThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(10L);
            // The wait ends after about 5 seconds (10 ms plus 10 × 500 ms) even if the flags never
            // both turn true.
            int count = 0;
            // Waits at most ten half-second steps for the game and the ad to be ready
            while (count < 10) {
                Thread.sleep(500L);
                if (this.activity.interstitialReady && this.activity.adViewLoaded) {
                    break;
                }
                count++;
            }
            MainActivity mainActivity = this.activity;
            // Without an engine, nothing happens and the start scene is never set.
            if (mainActivity.mEngine != null) {
                mainActivity.mEngine.setScene(mainActivity.startScene);
                this.activity.currentSceneName = "startScene";
                this.activity.showAdsIfAvailable();
                MainActivity.hideSystemUi(this.activity);
                MainActivity.setSceneLoaded(this.activity);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
