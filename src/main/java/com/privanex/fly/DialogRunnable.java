/*
 * Runs on the UI thread. On the rate dialog path the buttons and the dismiss handler are bound to
 * the activity before the dialog is shown.
 */
package com.privanex.fly;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

/**
 * Kind 0 expects a DialogThread and builds the rate dialog. Any other kind expects a MainActivity
 * and shows its Yandex banner.
 */
final class DialogRunnable implements Runnable {
    public final int kind;
    final Object target;

    public DialogRunnable(Object target, int kind) {
      this.kind = kind;
      this.target = target;
    }

    @Override
    public final void run() {
      AlertDialog.Builder rateDialog;
      // Any nonzero kind needs a MainActivity target whose yandexBannerView is set, because the
      // view is used directly.
      if (this.kind != 0) {
        ((MainActivity) this.target).yandexBannerView.setVisibility(View.VISIBLE);
      } else {
        DialogThread wrapper = ((DialogThread) this.target);
        MainActivity mainActivity = wrapper.controller.activity;
        // alertShown becomes 2 before the dialog is built.
        mainActivity.alertShown = 2;
        rateDialog = new AlertDialog.Builder(mainActivity);
        rateDialog.setTitle(R.string.rate_title);
        rateDialog.setIcon(R.drawable.app_icon);
        // The message is shown through a TextView used as the dialog's content view.
        TextView dialogWidget = new TextView(mainActivity);
        dialogWidget.setText(R.string.rate_message);
        rateDialog.setView(dialogWidget);

        rateDialog.setPositiveButton(R.string.rate_button_now, 
          new RateDialogListener(mainActivity));
        rateDialog.setNegativeButton(R.string.rate_button_later, 
          new DialogOkListener(mainActivity));
        // The dismiss listener runs whenever the dialog goes away, after either button or any
        // other dismissal.
        rateDialog.setOnDismissListener(
          new StartSceneDismissListener(mainActivity));
        // The ad view is hidden and the scene name set before show, so code that reads
        // currentSceneName while the dialog is up sees alertDialogScene.
        mainActivity.dismissAdView();
        mainActivity.currentSceneName = "alertDialogScene";
        rateDialog.show();
      }
    }
  }
