/*
 * Marks the DialogHolder dismissed and closes its dialog, then starts NoticeDialogThread, which
 * shows the privacy notice on the UI thread.
 */
package com.privanex.fly;

import android.view.View;

final class ProceedClickListener implements View.OnClickListener {
    final DialogHolder host;

    ProceedClickListener(DialogHolder dialogHolder) {
        this.host = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        DialogHolder dialogHolder = this.host;
        dialogHolder.dismissed = true;
        dialogHolder.dialog.dismiss();
        new NoticeDialogThread(this).start();
    }
}
