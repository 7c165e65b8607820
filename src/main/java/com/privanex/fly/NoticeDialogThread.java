/*
 * Posts PrivacyNoticeDialogRunnable to the UI thread from a background thread, then sleeps ten
 * milliseconds. Because the post comes before the sleep, an interrupt only skips the pause.
 */
package com.privanex.fly;

final class NoticeDialogThread extends Thread {
    final ProceedClickListener host;

    NoticeDialogThread(ProceedClickListener proceedClickListener) {
        this.host = proceedClickListener;
    }

    @Override
    public final void run() {
        try {
            this.host.host.activity.runOnUiThread(new PrivacyNoticeDialogRunnable(this));
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
