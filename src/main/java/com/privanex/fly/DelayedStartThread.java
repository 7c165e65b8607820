/*
 * Background thread that waits 1.2 seconds, shows an interstitial and records the given start time
 * as lastInterstitialTime. After 2.8 more seconds it opens the options scene, but only if the
 * loading scene is still current.
 */
package com.privanex.fly;

final class DelayedStartThread extends Thread {
    final MainActivity activity;
    final long startTime;

    DelayedStartThread(MainActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
    }

    @Override
    public final void run() {
        MainActivity a = activity;
        try {
            Thread.sleep(1200L);
            a.showInterstitial();
            a.lastInterstitialTime = startTime;
            Thread.sleep(2800L);
            if (a.currentSceneName.equals("loadingInGameScene") && a.mEngine != null) {
                a.openOptionsScene();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
