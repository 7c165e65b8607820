/*
 * Finishes the activity of the FinishThread's LoadingScene; FinishThread posts it to the UI
 * thread.
 */
package com.privanex.fly;

final class FinishActivityRunnable implements Runnable {
    final FinishThread thread;
    FinishActivityRunnable(FinishThread thread) {
      super();
      this.thread = thread;
    }

    @Override
    public final void run() {
      this.thread.scene.activity.finish();
    }
  }
