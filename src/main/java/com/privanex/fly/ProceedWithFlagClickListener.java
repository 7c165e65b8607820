/*
 * Marks the DialogHolder dismissed and closes its dialog, then starts a ProceedThread with this
 * listener and the value 1.
 */
package com.privanex.fly;

import android.view.View;

final class ProceedWithFlagClickListener implements View.OnClickListener {
    final DialogHolder host;

    ProceedWithFlagClickListener(DialogHolder holder) {
        this.host = holder;
    }

    @Override
    public final void onClick(View view) {
        DialogHolder dialogHolder = this.host;
        dialogHolder.dismissed = true;
        dialogHolder.dialog.dismiss();
        new ProceedThread(this, 1).start();
    }
}
