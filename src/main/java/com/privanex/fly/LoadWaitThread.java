/*
 * Waits off the UI thread for the consent state, then posts UiUpdateTask kind 0 to act on it.
 */
package com.privanex.fly;

final class LoadWaitThread extends Thread {
    final StartupTimerCallback controller;

    LoadWaitThread(StartupTimerCallback controller) {
      super();
      this.controller = controller;
    }

    @Override
    public final void run() {
      StartupTimerCallback wrapper = this.controller;
      try {
        // Poll for up to three seconds until one of the consent flags is set
        int attempts = 0;
        // The loop ends at the first of 30 attempts, consentRequired, consentNotRequired or
        // consentError; the task is posted in every case, including the timeout.
        while ((attempts < 30) &&
              (!this.controller.activity.consentRequired) &&
              ((!this.controller.activity.consentNotRequired) &&
              (!this.controller.activity.consentError))) {
          Thread.sleep(100);
          attempts += 1;
        }
        wrapper.activity.runOnUiThread(new UiUpdateTask(this, 0));
      } catch (java.lang.InterruptedException e) {
        // An interrupt is rethrown, so no UiUpdateTask is posted.
        throw new RuntimeException(e);
      }
    }
  }
