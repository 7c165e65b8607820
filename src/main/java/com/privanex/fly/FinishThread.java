/*
 * Hops from its own thread back to the UI thread, where FinishActivityRunnable finishes the
 * scene's activity.
 */
package com.privanex.fly;

final class FinishThread extends Thread {
    final LoadingScene scene;

    FinishThread(LoadingScene scene) {
      super();
      this.scene = scene;
    }

    @Override
    public final void run() {
      this.scene.activity.runOnUiThread(
        new FinishActivityRunnable(this));
    }
  }
