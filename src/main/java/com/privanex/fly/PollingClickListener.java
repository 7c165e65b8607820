/*
 * Each click starts a new UiPollThread, which posts work back onto the UI thread of the holder's
 * activity.
 */
package com.privanex.fly;

import android.view.View;

final class PollingClickListener implements View.OnClickListener {
    final DialogHolder dialogHolder;

    PollingClickListener(DialogHolder dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        new UiPollThread(this).start();
    }
}
