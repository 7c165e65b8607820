/*
 * Posts a kind-0 DialogRunnable to build the rate dialog on the UI thread, then sleeps 10 ms;
 * because posting comes first, an interrupt only cuts the pause short.
 */
package com.privanex.fly;

final class DialogThread extends Thread {
    final StartupTimerCallback controller;

    DialogThread(StartupTimerCallback controller) {
      super();
      this.controller = controller;
    }

    @Override
    public final void run() {
      try {
        StartupTimerCallback wrapper = this.controller;
        wrapper.activity.runOnUiThread(new DialogRunnable(this, 0));
        Thread.sleep(10);
      } catch (java.lang.InterruptedException e) {
        e.printStackTrace();
      }
    }
  }
