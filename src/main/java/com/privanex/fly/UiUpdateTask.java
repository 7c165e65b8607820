/*
 * Runs UI work on the UI thread, chosen by kind. Any nonzero kind takes a MainActivity, hides
 * whichever of its three banner views exist, then lays out the ad container again. Kind 0 takes a
 * LoadWaitThread and, once that wait has ended, decides how consent proceeds.
 */
package com.privanex.fly;

import android.view.View;

final class UiUpdateTask implements Runnable {
    public final int kind;
    final Object target;

    public UiUpdateTask(Object target, int kind) {
      this.kind = kind;
      this.target = target;
    }

    @Override
    public final void run() {
      ConsentDialog consentDialog;
      // Each view is null-checked on its own, so any subset of the banners may be present.
      if (this.kind != 0) {
        MainActivity mainActivity = ((MainActivity) this.target);
        if (mainActivity.adView != null) {
          // Hidden banners take no layout space. requestLayout then reflows the root.
          mainActivity.adView.setVisibility(View.GONE);
        }
        if (mainActivity.unityBannerView != null) {
          mainActivity.unityBannerView.setVisibility(View.GONE);
        }
        if (mainActivity.yandexBannerView != null) {
          mainActivity.yandexBannerView.setVisibility(View.GONE);
        }
        if (mainActivity.adContainer != null) {
          mainActivity.adContainer.requestLayout();
        }
        return;
      }
      LoadWaitThread wrapper = ((LoadWaitThread) this.target);
      // Checked in order: consentRequired first, then consentMode 0 opens ConsentDialog. Only
      // when neither holds do background tasks start directly.
      if (wrapper.controller.activity.consentRequired) {
        MainActivity.showConsentForm(wrapper.controller.activity);
      } else if (wrapper.controller.activity.consentMode == 0) {
        consentDialog = new ConsentDialog(wrapper.controller.activity);
        consentDialog.showConsentDialog();
      } else {
        // This branch also runs after a timed-out wait with no flag set when consentMode is not 0.
        wrapper.controller.activity.startBackgroundTasks();
      }
    }
  }
