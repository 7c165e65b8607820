/*
 * Shows the second privacy notice on the UI thread: a scrollable message, a decline button that
 * stores consent mode 2, and a proceed button whose mode-0 listener does nothing beyond the dialog
 * closing. However it closes, StartSceneDismissListener2 brings back the start scene, ads and
 * hidden system UI.
 */
package com.privanex.fly;

import android.app.AlertDialog;
import android.widget.ScrollView;
import android.widget.TextView;

final class PrivacyNoticeDialogRunnable implements Runnable {
    final NoticeDialogThread host;

    PrivacyNoticeDialogRunnable(NoticeDialogThread noticeDialogThread) {
        this.host = noticeDialogThread;
    }

    @Override
    public final void run() {
        // The activity is reached through this thread, its ProceedClickListener and that
        // listener's DialogHolder.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.host.host.host.activity);
        builder.setTitle(R.string.lng_dialog_title_2);

        ScrollView scrollView = new ScrollView(this.host.host.host.activity.getApplicationContext());
        TextView messageView = new TextView(this.host.host.host.activity);
        messageView.setText(R.string.lng_dialog_message_2);
        scrollView.addView(messageView);

        builder.setView(scrollView);
        builder.setPositiveButton(R.string.lng_dialog_deny_tracking_2, new DeclineDialogListener(this.host.host.host.activity));
        builder.setNegativeButton(R.string.lng_dialog_proceed, new DialogChoiceListener(this.host.host.host.activity, 0));
        builder.setOnDismissListener(new StartSceneDismissListener2(this.host.host.host.activity));
        // While the notice is up, the ad view is dismissed and the scene is named
        // alertDialogScene.
        this.host.host.host.activity.dismissAdView();
        this.host.host.host.activity.currentSceneName = "alertDialogScene";
        builder.show();
    }
}
