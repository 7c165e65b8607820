/*
 * Builds the play scene in one constructor and leaves its behaviour to the helper classes it wires
 * in. It creates the player sprite and its PhysicsHandler and stores both in MainActivity fields.
 * It sets the constant velocity, turns the sprite to face along it, and registers the player, key
 * and base as touch areas. The key, lock and base sprites share this scene's fields with
 * KeySprite, which reads and resets them during a drag. ScaleOutModifier and ScaleInModifier pass
 * the key's pulse back and forth by registering each other in turn.
 */
package com.privanex.fly;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseQuadOut;

import scene.BaseScene;

/**
 * Play scene: a moving player sprite, a hidden jam spot, and the key, lock and base sprites
 * used by KeySprite's drag-to-unlock.
 */
public final class GameScene2 extends BaseScene {
    final MainActivity activity;
    /**
     * Side of the key and lock sprites; the base is one keySize wide and two tall.
     */
    float keySize;
    /**
     * True while the key overlaps the lock; KeySprite flips it so the lock tile and sound change
     * only on entering or leaving.
     */
    boolean inLockZone;
    /**
     * Last key Y during a drag, clamped by KeySprite so it never goes above the lock's Y.
     */
    float dragY;
    float margin;
    /**
     * Rest Y of the key: 800 minus keySize, 740 with the default 60; KeySprite returns the key
     * here on release.
     */
    float startY;
    Sprite keySprite;
    AnimatedSprite lockSprite;
    Sprite baseSprite;
    EaseQuadOut easing;
    /**
     * Reusable fades; the values given here are overwritten by reset before KeySprite registers
     * them on release.
     */
    AlphaModifier baseFade;
    AlphaModifier lockFade;
    AlphaModifier keyFade;
    /**
     * Key pulse pair: pulseBig grows the key from 0.8 to 1.0 and pulseSmall shrinks it from 1.0 to
     * 0.8, each over 0.5 s.
     */
    ScaleModifier pulseBig;
    ScaleModifier pulseSmall;
    Sprite spotSprite;
    Sprite hintSprite;

    public GameScene2(MainActivity activity) {
        super();
        this.keySize = 60;
        this.inLockZone = false;
        this.dragY = 0;
        this.margin = 10;
        this.activity = activity;
        // With keySize 60 this gives 740.
        this.startY = 800 - this.keySize;
        this.easing = EaseQuadOut.getInstance();
        this.setBackground(new Background(1.0f, 1.0f, 1.0f));
        this.setOnSceneTouchListener(new SceneTouchListener(this));
        this.spotSprite = new TargetSprite(this, activity.jamRegion, activity.vertexBufferManager);
        float spotSize = activity.bodySize;
        this.spotSprite.setSize(spotSize, spotSize);
        // The spot starts hidden and rotates around its middle, bodySize / 2.
        this.spotSprite.setVisible(false);
        float center = activity.bodySize / 2.0f;
        this.spotSprite.setRotationCenter(center, center);
        this.attachChild(this.spotSprite);
        this.spotSprite.setZIndex(2);
        // center is reused here for the player's X pivot, half of spriteWidth.
        center = activity.spriteWidth / 2.0f;
        float centerY = activity.spriteHeight / 2.0f;
        activity.player = new MovingAnimatedSprite(this, activity.animatedRegion, activity.vertexBufferManager);
        this.attachChild(activity.player);
        activity.player.animate(activity.walkFrameDurations, activity.walkFrameIndices, true);
        activity.player.setSize(activity.spriteWidth, activity.spriteHeight);
        this.registerTouchArea(activity.player);
        activity.player.setRotationCenter(center, centerY);
        activity.physicsHandler = new PhysicsHandler(activity.player);
        activity.player.registerUpdateHandler(activity.physicsHandler);
        activity.physicsHandler.setVelocity(activity.velocityX, activity.velocityY);
        // radians to degrees
        activity.angle = ((float) (((float)
                Math.atan2(activity.velocityY, activity.velocityX))
            * 57.29577951308232));
        // The sprite turns to angle plus rotationOffset, so velocity (100, 100) with offset 0
        // gives 45 degrees.
        activity.player.setRotation(activity.angle + activity.rotationOffset);
        activity.player.setScaleCenter(center, centerY);
        activity.player.setScale(activity.mouseScale);
        this.setTouchAreaBindingOnActionDownEnabled(true);
        activity.moveStartTime = System.currentTimeMillis();
        this.setTouchAreaBindingOnActionDownEnabled(true);
        this.keySprite = new KeySprite(this, this.margin, this.startY, this.keySize, this.keySize,
            activity.keyRegion, activity.vertexBufferManager);
        this.attachChild(this.keySprite);
        this.keySprite.setZIndex(30);
        this.registerTouchArea(this.keySprite);
        this.keySprite.setAlpha(activity.keyIdleAlpha);
        // The lock sits 440 above the key's rest spot, at y 300 by default, with the same size as
        // the key and invisible at start.
        this.lockSprite = new AnimatedSprite(this.margin, this.startY - 440.0f, this.keySize,
            this.keySize, activity.lockTiles, activity.vertexBufferManager);
        this.attachChild(this.lockSprite);
        this.lockSprite.setZIndex(20);
        this.lockSprite.setAlpha(0.0f);
        this.lockSprite.setCurrentTileIndex(0);
        // The base is 60 by 120 at y 620, so its bottom edge meets the key's top at 740.
        this.baseSprite = new Sprite(this.margin, this.startY - this.keySize * 2.0f, this.keySize,
            this.keySize * 2.0f,
            activity.slideRegion, activity.vertexBufferManager);
        this.attachChild(this.baseSprite);
        this.registerTouchArea(this.baseSprite);
        this.baseSprite.setZIndex(10);
        this.baseSprite.setAlpha(0.0f);
        this.baseFade = new AlphaModifier(1.0f, 1.0f, 1.0f);
        this.lockFade = new AlphaModifier(1.0f, 1.0f, 1.0f);
        this.keyFade = new AlphaModifier(1.0f, 1.0f, 1.0f);
        // The base loops from 620 (key Y 740 minus base height 120) up to 360 (lock Y 300 plus its
        // height 60) every 1.5 s, easing out. It reads the positions set above, so the key, lock
        // and base must exist first. It is invisible until a drag raises its alpha.
        this.baseSprite
            .registerEntityModifier(new LoopEntityModifier(new
                MoveModifier(1.5f, this.margin, this.margin,
                this.keySprite.getY() - this.baseSprite.getHeight(),
                this.lockSprite.getY() + this.lockSprite.getHeight(), this.easing)));
        // The pulse starts here; when pulseBig finishes, ScaleOutModifier resets and registers
        // pulseSmall, and the cycle repeats every second.
        this.pulseBig = new ScaleOutModifier(this);
        this.pulseBig.reset(0.5f, 0.8f, 1.0f, 0.8f, 1.0f);
        this.keySprite.registerEntityModifier(this.pulseBig);
        // pulseSmall gets no reset here; ScaleOutModifier resets it before each registration.
        this.pulseSmall = new ScaleInModifier(this);
        // Applies the z-indices set above: spot 2, base 10, lock 20, key 30.
        this.sortChildren();
    }


}
