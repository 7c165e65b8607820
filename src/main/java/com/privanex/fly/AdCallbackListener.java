/*
 * Receives ad events from the AdPanel that LoadingScene creates and passes them to the scene's
 * activity. Closing an ad ends or resumes the flow, dismissal opens the options scene, and
 * messages and warnings are logged both as analytics events and to the debug log.
 */
package com.privanex.fly;

import android.util.Log;

import ads.AdEventListener;

final class AdCallbackListener implements AdEventListener {
    final LoadingScene scene;

    AdCallbackListener(LoadingScene scene) {
      super();
      this.scene = scene;
    }

    @Override
    public final void onAdClosed() {
        // On promoScene the finish goes through FinishThread, which posts it back to the UI
        // thread; any other scene resumes the panel.
        if (this.scene.activity.currentSceneName.equals("promoScene")) {
            new FinishThread(this.scene).start();
        } else {
            this.scene.progress.resume();
        }
    }

    @Override
    public final void onAdDismissed() {
        this.scene.activity.openOptionsScene();
    }

    @Override
    public final void onMessage(String name, String value) {
        this.scene.activity.logAnalyticsEvent(name, value);
        String text = name.concat(value);
        Log.d("MYLOG", text);
    }

    @Override
    public final void onWarning(String name, String value) {
        this.scene.activity.logAnalyticsEvent(name, value);
        String text = name.concat(value);
        Log.d("MYLOG", text);
    }
  }
