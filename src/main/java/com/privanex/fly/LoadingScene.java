/*
 * Adds an AdPanel above the ProgressScene bar, with an AdCallbackListener bound to this scene;
 * isComplete reports the panel's state.
 */
package com.privanex.fly;

import ads.AdPanel;

public final class LoadingScene extends ProgressScene {
    final MainActivity activity;
    AdPanel progress;

    public LoadingScene(MainActivity activity) {
      super(activity);
      this.activity = activity;
      this.progress = new AdPanel(this.activity.font, this.activity.promoRegion,
          this.activity.rectangleRegion, this, new AdCallbackListener(this));
      this.attachChild(this.progress);
      this.progress.setZIndex(20);
      this.sortChildren();
    }

    public final boolean isComplete() {
      return this.progress.isComplete();
    }

    public final void restartAnimation() {
      this.fillBar.unregisterEntityModifier(this.barScaleModifier);
      // Removing the modifier first keeps two copies from running. Over 2.8 s X scale goes from
      // 0.7777778 to 0 with Y held at 1, pinned at the bar's right edge.
      this.barScaleModifier.reset(2.8f, 0.7777778f, 0.0f, 1.0f, 1.0f);
      this.fillBar.registerEntityModifier(this.barScaleModifier); }

  }
