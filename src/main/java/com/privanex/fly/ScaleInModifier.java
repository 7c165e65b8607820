/*
 * Second half of the key pulse: when this shrink finishes, it resets pulseBig to grow the key from
 * 0.8 to 1.0 over 0.5 s and registers it on the key.
 */
package com.privanex.fly;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;

final class ScaleInModifier extends ScaleModifier {
    final GameScene2 scene;

    ScaleInModifier(GameScene2 scene) {
      super(0.0F, 0.0F, 0.0F);
      this.scene = scene;
    }

    @Override
    protected final void onModifierFinished(IEntity item) {
      GameScene2 owner = this.scene;
      // The reset comes before registration, so pulseBig replays from the start on every cycle.
      owner.pulseBig.reset(0.5F, 0.8F, 1.0F, 0.8F, 1.0F);
      owner.keySprite.registerEntityModifier(owner.pulseBig);
      super.onModifierFinished(item);
    }

    @Override
    protected final void onModifierStarted(IEntity item) {
      super.onModifierStarted(item);
    }
  }
