/*
 * Turns a scene touch into a placed jam spot: the spot sprite is centred on the touch, shown and
 * given a random rotation of 0 to 359 degrees.
 */
package com.privanex.fly;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

final class SceneTouchListener implements IOnSceneTouchListener {
    final GameScene2 owner;

    SceneTouchListener(GameScene2 scene) {
        this.owner = scene;
    }

    @Override
    public final boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
        // Only one jam spot exists at a time. Touches are ignored until TargetSprite clears
        // spriteCreated on a catch.
        if (this.owner.activity.spriteCreated) {
            return true;
        }
        // Half of bodySize is subtracted to centre the spot: with bodySize 60, a touch at (200,
        // 300) puts the corner at (170, 270).
        this.owner.spotSprite.setPosition(touchEvent.getX() - (this.owner.activity.bodySize / 2.0f), touchEvent.getY() - (this.owner.activity.bodySize / 2.0f));
        this.owner.spotSprite.setVisible(true);
        this.owner.activity.spriteCreated = true;
        this.owner.spotSprite.setRotation(this.owner.activity.random.nextInt(360));
        return true;
    }
}
