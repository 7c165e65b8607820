/*
 * Handles the drag-to-unlock gesture on the key in GameScene2, reading and writing that scene's
 * shared sprites, fades and flags. Pressing shows all three sprites at full alpha. Dragging moves
 * the key vertically, clamped at the lock, and switches the lock tile with a sound on entering or
 * leaving it. Releasing over the lock switches to the main menu scene; releasing anywhere else
 * sends the key home while the sprites fade.
 */
package com.privanex.fly;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class KeySprite extends Sprite {
    final GameScene2 scene;

    KeySprite(GameScene2 scene, float x, float y, float width, float height,
        TextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
      super(x, y, width, height, textureRegion, vertexBufferObjectManager);
      this.scene = scene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
      // Stays true, so the key consumes every touch event it receives.
      boolean handled = true;
      GameScene2 wrapper = this.scene;
      if (event.isActionDown()) {
        // keySound may be null; every play in this method is guarded.
        Sound sound = wrapper.activity.keySound;
        if (null != sound) {
          sound.play();
        }
        // Fades still running from an earlier release are removed first, or they would keep
        // lowering the alphas set just below.
        wrapper.lockSprite.unregisterEntityModifier(wrapper.lockFade);
        wrapper.baseSprite.unregisterEntityModifier(wrapper.baseFade);
        wrapper.keySprite.unregisterEntityModifier(wrapper.keyFade);
        wrapper.lockSprite.setAlpha(1.0F);
        wrapper.baseSprite.setAlpha(1.0F);
        wrapper.keySprite.setAlpha(1.0F);
      }
      if (event.isActionMove()) {
        // Centres the key on the finger: with keySize 60, a touch at y 500 puts the key's top at
        // 470.
        wrapper.dragY = event.getY() - wrapper.keySize / 2.0F;
        // The key may stop on the lock (y 300 by default) but never rises past it.
        if (wrapper.dragY < wrapper.lockSprite.getY()) {
          wrapper.dragY = wrapper.lockSprite.getY();
        }
        wrapper.keySprite.setY(wrapper.dragY);
        // inLockZone makes the tile change and sound fire once per transition, not on every move
        // event while overlapping.
        if ((!wrapper.inLockZone) &&
            (wrapper.keySprite.collidesWith(wrapper.lockSprite))) {
          wrapper.inLockZone = true;
          wrapper.lockSprite.setCurrentTileIndex(1);
          Sound sound = wrapper.activity.keySound;
          if (null != sound) {
            sound.play();
          }
        } else if ((wrapper.inLockZone) &&
          (!wrapper.keySprite.collidesWith(wrapper.lockSprite))) {
          wrapper.inLockZone = false;
          wrapper.lockSprite.setCurrentTileIndex(0);
          Sound sound = wrapper.activity.keySound;
          if (null != sound) {
            sound.play();
          }
        }
      }
      if (event.isActionUp()) {
        // The outcome depends on the overlap at release time, not on inLockZone.
        if (wrapper.keySprite.collidesWith(wrapper.lockSprite)) {
          try  {
            // currentSceneName becomes continueScene before the engine switches to mainMenuScene.
            MainActivity gameActivity = wrapper.activity.mainMenuScene.activity;
            gameActivity.currentSceneName = "continueScene";
            gameActivity.mEngine.setScene(gameActivity.mainMenuScene);
            wrapper.activity.pauseMusic();
            Sound unlockSound = wrapper.activity.unlockSound;
            if (null != unlockSound) {
              unlockSound.play();
            }
            // Key, lock and base are put back to their rest state, so returning to this scene
            // shows the key at startY with the lock and base hidden.
            wrapper.keySprite.setY(wrapper.startY);
            wrapper.inLockZone = false;
            wrapper.lockSprite.setCurrentTileIndex(0);
            wrapper.lockSprite.unregisterEntityModifier(wrapper.lockFade);
            wrapper.baseSprite.unregisterEntityModifier(wrapper.baseFade);
            wrapper.keySprite.unregisterEntityModifier(wrapper.keyFade);
            wrapper.lockSprite.setAlpha(0.0F);
            wrapper.baseSprite.setAlpha(0.0F);
            wrapper.keySprite.setAlpha(wrapper.activity.keyIdleAlpha);
          }
          catch (Exception e)
          {
          }
        } else {
          // On a miss the key snaps back to startY at once; only the alphas animate.
          wrapper.keySprite.setY(wrapper.startY);
          wrapper.lockSprite.unregisterEntityModifier(wrapper.lockFade);
          // Each fade starts from the sprite's current alpha, so a release in the middle of a fade
          // continues from there: over 0.8 s lock and base go to 0 and the key to keyIdleAlpha.
          wrapper.lockFade.reset(0.8F, wrapper.lockSprite.getAlpha(), 0.0F);
          wrapper.lockSprite.registerEntityModifier(wrapper.lockFade);
          wrapper.baseSprite.unregisterEntityModifier(wrapper.baseFade);
          wrapper.baseFade.reset(0.8F, wrapper.baseSprite.getAlpha(), 0.0F);
          wrapper.baseSprite.registerEntityModifier(wrapper.baseFade);
          wrapper.keySprite.unregisterEntityModifier(wrapper.keyFade);
          wrapper.keyFade.reset(0.8F, wrapper.keySprite.getAlpha(),
              wrapper.activity.keyIdleAlpha);
          wrapper.keySprite.registerEntityModifier(wrapper.keyFade);
        }
      }
      return handled;
    }
  }
