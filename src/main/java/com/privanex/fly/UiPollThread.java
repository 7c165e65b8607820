/*
 * Posts a DispatchRunnable with id 1 to the activity's UI thread, then sleeps 10 ms and ends. An
 * interrupt during the sleep prints its stack trace.
 */
package com.privanex.fly;

final class UiPollThread extends Thread {
    final PollingClickListener owner;

    UiPollThread(PollingClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            this.owner.dialogHolder.activity.runOnUiThread(new DispatchRunnable(this, 1));
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
