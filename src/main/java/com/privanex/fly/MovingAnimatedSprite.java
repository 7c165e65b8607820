/*
 * Moves the activity's player around the 480 by 800 play area from a sprite's per-frame update.
 * Every flag, timer, speed and velocity it uses lives on the GameScene2's MainActivity. A touch
 * centres this sprite under the finger and restarts movement. Each frame, two timers end a flight
 * or an idle pause. While the player is flying, crossing a wall picks a new random velocity
 * pointing back inside and turns the player to face it.
 */
package com.privanex.fly;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class MovingAnimatedSprite extends AnimatedSprite {
    final GameScene2 owner;

    MovingAnimatedSprite(GameScene2 scene, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0.0f, 0.0f, tiledTextureRegion, vertexBufferObjectManager);
        this.owner = scene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent touchEvent, float touchX, float touchY) {
        // Half the width and height are subtracted to centre the sprite on the touch: a 64-wide
        // sprite touched at x = 200 lands at x = 168. Any touch action, not only down, moves it.
        setPosition(touchEvent.getX() - (getWidth() / 2.0f), touchEvent.getY() - (getHeight() / 2.0f));
        this.owner.activity.startMoving();
        return true;
    }

    @Override
    protected final void onManagedUpdate(float secondsElapsed) {
        // Wall-clock time is used rather than secondsElapsed, so time that passes while updates
        // are not running still counts toward nextMoveDelay.
        long currentTimeMillis = System.currentTimeMillis();
        // While bouncing, once nextMoveDelay ms have passed since moveStartTime, the catch
        // animation plays.
        if (currentTimeMillis - this.owner.activity.moveStartTime > this.owner.activity.nextMoveDelay && this.owner.activity.flying) {
            this.owner.activity.stopMoving();
        }
        // When idle (neither bouncing nor stopped) past nextMoveDelay, there is a 50% death animation
        // chance if enabled. Otherwise movement resets.
        if (currentTimeMillis - this.owner.activity.stopTime > this.owner.activity.nextMoveDelay && !this.owner.activity.flying && !this.owner.activity.deathPlaying) {
            // The deathPlaying check keeps this timer from restarting movement or triggering death
            // again while the death animation runs.
            if (this.owner.activity.sleepOn) {
                if (this.owner.activity.random.nextInt(2) == 1) {
                    this.owner.activity.startDeathAnimation();
                } else {
                    this.owner.activity.startMoving();
                }
            } else {
                this.owner.activity.startMoving();
            }
        }
        // Each edge flips only when the velocity points outward, so a sprite already heading back
        // is not flipped again. New speeds are baseSpeed plus [0, speedRange), so speedRange must
        // be positive or nextInt throws.
        if (this.owner.activity.flying) {
            float playerX = this.owner.activity.player.getX();
            // The left test shifts x by the gap that scaling around the centre leaves. With
            // spriteWidth 100 and scale 0.6 the gap is 50 × 0.4 = 20, so the bounce fires once x <
            // -20, which is when the drawn left edge passes 0.
            float xBackwardOffset = (this.owner.activity.spriteWidth / 2.0f) * (1.0f - this.owner.activity.player.getScaleX());
            if (playerX + xBackwardOffset < 0.0f && this.owner.activity.velocityX < 0.0f) {
                // Leaving the left wall forces velocityX positive. With baseSpeed 100 and
                // speedRange 50 it becomes 100 to 149, and velocityY takes the same range with a
                // random sign.
                this.owner.activity.velocityX = this.owner.activity.baseSpeed + this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                this.owner.activity.velocityY = this.owner.activity.baseSpeed + this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                if (this.owner.activity.random.nextInt(2) == 1) {
                    this.owner.activity.velocityY = -this.owner.activity.velocityY;
                }
                this.owner.activity.physicsHandler.setVelocity(this.owner.activity.velocityX, this.owner.activity.velocityY);
                // atan2 gives the heading in radians, and 57.29577951308232 (180/π) turns it into
                // degrees. Velocity (100, 100) gives 45 degrees, and rotationOffset is added to
                // that.
                this.owner.activity.angle = (float) Math.atan2(this.owner.activity.velocityY, this.owner.activity.velocityX);
                this.owner.activity.angle = (float) (this.owner.activity.angle * 57.29577951308232d);
                this.owner.activity.player.setRotation(this.owner.activity.angle + this.owner.activity.rotationOffset);
            } else {
                float playerX2 = this.owner.activity.player.getX();
                // The right limit is 480 minus the scaled width, shifted by the same centre gap.
                // For width 100 at scale 0.6 the bounce fires once x > 480 - 60 - 20 = 400, where
                // the drawn right edge reaches 480.
                float rightEdge = 480.0f - (this.owner.activity.spriteWidth * this.owner.activity.player.getScaleX());
                float halfWidth = (this.owner.activity.spriteWidth / 2.0f) * (1.0f - this.owner.activity.player.getScaleX());
                if (playerX2 > rightEdge - halfWidth && this.owner.activity.velocityX > 0.0f) {
                    // velocityX is forced negative, ranging from -baseSpeed down to -(baseSpeed +
                    // speedRange - 1).
                    this.owner.activity.velocityX = -this.owner.activity.baseSpeed - this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                    this.owner.activity.velocityY = this.owner.activity.baseSpeed + this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                    if (this.owner.activity.random.nextInt(2) == 1) {
                        this.owner.activity.velocityY = -this.owner.activity.velocityY;
                    }
                    this.owner.activity.physicsHandler.setVelocity(this.owner.activity.velocityX, this.owner.activity.velocityY);
                    this.owner.activity.angle = (float) Math.atan2(this.owner.activity.velocityY, this.owner.activity.velocityX);
                    this.owner.activity.angle = (float) (this.owner.activity.angle * 57.29577951308232d);
                    this.owner.activity.player.setRotation(this.owner.activity.angle + this.owner.activity.rotationOffset);
                }
            }
            // The vertical walls are tested after the horizontal ones. In a corner both can fire
            // in the same frame, and the vertical pick then replaces both velocity components.
            float playerY = this.owner.activity.player.getY();
            float yBackwardOffset = (this.owner.activity.spriteHeight / 2.0f) * (1.0f - this.owner.activity.player.getScaleY());
            if (playerY + yBackwardOffset < 0.0f && this.owner.activity.velocityY < 0.0f) {
                this.owner.activity.velocityY = this.owner.activity.baseSpeed + this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                this.owner.activity.velocityX = this.owner.activity.baseSpeed + this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                if (this.owner.activity.random.nextInt(2) == 1) {
                    this.owner.activity.velocityX = -this.owner.activity.velocityX;
                }
                this.owner.activity.physicsHandler.setVelocity(this.owner.activity.velocityX, this.owner.activity.velocityY);
                this.owner.activity.angle = (float) Math.atan2(this.owner.activity.velocityY, this.owner.activity.velocityX);
                this.owner.activity.angle = (float) (this.owner.activity.angle * 57.29577951308232d);
                this.owner.activity.player.setRotation(this.owner.activity.angle + this.owner.activity.rotationOffset);
            } else {
                float playerY2 = this.owner.activity.player.getY();
                // The bottom limit uses 800 as the play-area height, with the same scaled-size and
                // centre-gap adjustment as the right edge.
                float bottomEdge = 800.0f - (this.owner.activity.spriteHeight * this.owner.activity.player.getScaleY());
                float halfHeight = (this.owner.activity.spriteHeight / 2.0f) * (1.0f - this.owner.activity.player.getScaleY());
                if (playerY2 > bottomEdge - halfHeight && this.owner.activity.velocityY > 0.0f) {
                    this.owner.activity.velocityY = -this.owner.activity.baseSpeed - this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                    this.owner.activity.velocityX = this.owner.activity.baseSpeed + this.owner.activity.random.nextInt(this.owner.activity.speedRange);
                    if (this.owner.activity.random.nextInt(2) == 1) {
                        this.owner.activity.velocityX = -this.owner.activity.velocityX;
                    }
                    this.owner.activity.physicsHandler.setVelocity(this.owner.activity.velocityX, this.owner.activity.velocityY);
                    this.owner.activity.angle = (float) Math.atan2(this.owner.activity.velocityY, this.owner.activity.velocityX);
                    this.owner.activity.angle = (float) (this.owner.activity.angle * 57.29577951308232d);
                    this.owner.activity.player.setRotation(this.owner.activity.angle + this.owner.activity.rotationOffset);
                }
            }
        }
        // AnimatedSprite's own update, which advances the animation frames, runs after the
        // movement logic each frame.
        super.onManagedUpdate(secondsElapsed);
    }
}
