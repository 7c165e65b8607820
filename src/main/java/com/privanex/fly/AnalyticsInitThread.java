/*
 * Sleeps one millisecond on a background thread, then posts AnalyticsInitTask to the UI thread; an
 * interrupt during the sleep prints the stack trace and the task is never posted.
 */
package com.privanex.fly;

final class AnalyticsInitThread extends Thread {
    final MainActivity activity;

    AnalyticsInitThread(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(1L);
            this.activity.runOnUiThread(new AnalyticsInitTask(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
