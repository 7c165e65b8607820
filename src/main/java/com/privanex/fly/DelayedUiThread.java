/*
 * Waits 70 ms off the UI thread, then posts ActionRunnable kind 0 to the activity's UI thread; an
 * interrupted wait skips the post.
 */
package com.privanex.fly;

final class DelayedUiThread extends Thread {
    final MainActivity activity;

    DelayedUiThread(MainActivity activity) {
      super();
      this.activity = activity;
    }

    @Override
    public final void run() {
      try {
        Thread.sleep(70);
        this.activity.runOnUiThread(new ActionRunnable(this, 0));
      } catch (java.lang.InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
