/*
 * A Runnable that, when run, asks the activity's ad container to lay itself out again.
 */
package com.privanex.fly;

final class LayoutRequester implements Runnable {
    final MainActivity activity;

    LayoutRequester(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        this.activity.adContainer.requestLayout();
    }
}
