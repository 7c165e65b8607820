/*
 * Lays out a white loading screen 480 units wide: a header image, and below it a progress bar made
 * of a blue track with a white fill drawn over it. The fill's scale is driven by barScaleModifier,
 * which starts with zero duration. Subclasses such as LoadingScene reset it and register it to
 * animate.
 */
package com.privanex.fly;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

import scene.BaseScene;

public class ProgressScene extends BaseScene {
    Sprite headerSprite;
    float barWidth;
    Sprite trackBar, fillBar;
    ScaleModifier barScaleModifier;

    public ProgressScene(MainActivity activity) {
      super();
      // x is 240 minus 240, so the 480-wide header spans the full width.
      this.headerSprite = new HeaderSprite(this, (480 / 2.0f) - 240.0f, activity.loadingImageRegion,
          activity.vertexBufferManager);
      this.barWidth = 360.0f;
      this.setBackground(new Background(1.0f, 1.0f, 1.0f));
      this.attachChild(this.headerSprite);
      this.headerSprite.setZIndex(10);
      // The track is 360 wide and centred at x 60 (240 minus 180), at y 490 (350 plus 120 plus
      // 20), 30 high.
      this.trackBar = new Sprite((480 / 2.0f) - (this.barWidth / 2.0f),
          this.headerSprite.getY() + this.headerSprite.getHeight() + 20.0f,
          this.barWidth, 30.0f, activity.rectangleRegion, activity.vertexBufferManager);
      this.trackBar.setColor(MainActivity.parseHexChannel("00"),
          MainActivity.parseHexChannel("93"),
          MainActivity.parseHexChannel("df"));
      this.attachChild(this.trackBar);
      this.trackBar.setZIndex(10);
      // The fill is inset 5 on each side, at x 65 and y 495 and 350 by 20, so a 5-unit border of
      // track shows around it.
      this.fillBar = new Sprite((480 / 2.0f) - (this.barWidth / 2.0f) + 5.0f,
          this.headerSprite.getY() + this.headerSprite.getHeight() + 20.0f +
          5.0f,
          this.barWidth - 10.0f, 20.0f, activity.rectangleRegion, activity.vertexBufferManager);
      this.fillBar.setColor(1.0f, 1.0f, 1.0f);
      this.attachChild(this.fillBar);
      // Z 11 keeps the fill drawn above the track at 10.
      this.fillBar.setZIndex(11);
      // With the pivot at the right edge, shrinking X keeps that edge fixed and uncovers the track
      // from the left.
      this.fillBar.setScaleCenter(this.fillBar.getWidth(), 0.0f);
      this.barScaleModifier = new ScaleModifier(0.0f, 0.0f, 0.0f);
      this.sortChildren();
    }
  }
