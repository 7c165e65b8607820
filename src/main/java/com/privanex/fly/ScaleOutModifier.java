/*
 * First half of the key pulse: when this grow finishes, it resets pulseSmall to shrink the key
 * from 1.0 to 0.8 over 0.5 s and registers it.
 */
package com.privanex.fly;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.ScaleModifier;

final class ScaleOutModifier extends ScaleModifier {
    final GameScene2 scene;

    ScaleOutModifier(GameScene2 scene) {
      // The zero values are replaced by reset before the modifier runs in the pulse.
      super(0.0F, 0.0F, 0.0F);
      this.scene = scene;
    }

    @Override
    protected final void onModifierFinished(IEntity item) {
      GameScene2 owner = this.scene;
      owner.pulseSmall.reset(0.5F, 1.0F, 0.8F, 1.0F, 0.8F);
      owner.keySprite.registerEntityModifier(owner.pulseSmall);
      super.onModifierFinished(item);
    }

    @Override
    protected final void onModifierStarted(IEntity item) {
      super.onModifierStarted(item);
    }
  }
