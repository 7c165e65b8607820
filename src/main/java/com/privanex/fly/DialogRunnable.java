package com.privanex.fly;

import android.app.AlertDialog;
import android.widget.TextView;

/**
 * Kind 0 expects a DialogThread and builds the rate dialog. Any other kind expects a MainActivity
 * and shows its Yandex banner (0 is View.VISIBLE).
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
      if (this.kind != 0) {
        ((MainActivity) this.target).yandexBannerView.setVisibility(0);
      } else {
        DialogThread wrapper = ((DialogThread) this.target);
        MainActivity mainActivity = wrapper.controller.activity;
        // alertShown becomes 2 before the dialog is built.
        mainActivity.alertShown = 2;
        rateDialog = new AlertDialog.Builder(mainActivity);
        // These int arguments are Android resource ids for the title, icon, message and button
        // labels.
        rateDialog.setTitle(0x7F0E0028);
        rateDialog.setIcon(0x7F070080);
        TextView dialogWidget = new TextView(mainActivity);
        dialogWidget.setText(0x7F0E0052);
        rateDialog.setView(dialogWidget);

        rateDialog.setPositiveButton(0x7F0E0051, 
          new RateDialogListener(mainActivity));
        rateDialog.setNegativeButton(0x7F0E0050, 
          new DialogOkListener(mainActivity));
        // Runs on every dismissal, including after either button.
        rateDialog.setOnDismissListener(
          new StartSceneDismissListener(mainActivity));
        // The ad is hidden and the scene name set before show, so both hold while the dialog is
        // up.
        mainActivity.dismissAdView();
        mainActivity.currentSceneName = "alertDialogScene";
        rateDialog.show();
      }
    }
  }
