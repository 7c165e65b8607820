/*
 * A 262.5 by 131.25 button in GameScene that, on touch down, hides the activity's ad view and then
 * asks the activity to try starting the game.
 */
package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class StartButtonSprite extends Sprite {
    final GameScene scene;

    StartButtonSprite(GameScene scene, float x, float y, TextureRegion textureRegion,
      VertexBufferObjectManager vertexBufferObjectManager) {
      super(x, y, 262.5f, 131.25f, textureRegion, vertexBufferObjectManager);
      this.scene = scene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
      // Only action-down acts; move and up events are still consumed, because true is returned for
      // every event.
      if (event.isActionDown()) {
        GameScene wrapper = this.scene;
        wrapper.activity.dismissAdView();
        wrapper.activity.tryStartGame();
      }
      return true;
    }
  }
