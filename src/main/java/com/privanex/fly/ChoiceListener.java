package com.privanex.fly;

import scenes.ChoiceCallback;

final class ChoiceListener implements ChoiceCallback {
    final StartupTimerCallback controller;

    ChoiceListener(StartupTimerCallback controller) {
      super();
      this.controller = controller;
    }

    /**
     * Choices 0 and 1 set feedbackShown before saving. Choice 2 saves without it, and any other
     * value saves nothing. Ads and the switch to startScene follow for every choice.
     */
    @Override
    public final void onChoiceMade(int choice) {
      if (choice == 0) {
        this.controller.activity.feedbackShown = true;
        this.controller.activity.savePreferences();
      } else if (choice == 1) {
        this.controller.activity.feedbackShown = true;
        this.controller.activity.savePreferences();
      } else if (choice == 2) {
        this.controller.activity.savePreferences();
      }

      this.controller.activity.showAdsIfAvailable();
      this.controller.activity.currentSceneName = "startScene";
    }
  }
