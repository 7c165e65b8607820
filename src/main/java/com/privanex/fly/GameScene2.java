package com.privanex.fly;

import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.entity.Entity;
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
    float keySize;
    boolean inLockZone;
    float dragY;
    float margin;
    float startY;
    Sprite keySprite;
    AnimatedSprite lockSprite;
    Sprite baseSprite;
    EaseQuadOut easing;
    AlphaModifier baseFade;
    AlphaModifier lockFade;
    AlphaModifier keyFade;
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
        // The key rests one key height above y=800: 800 − 60 = 740.
        this.startY = 800 - this.keySize;
        this.easing = EaseQuadOut.getInstance();
        this.setBackground(new Background(1.0f, 1.0f, 1.0f));
        GameScene2 cp = this;
        cp.setOnSceneTouchListener(new SceneTouchListener(cp));
        cp.spotSprite = new TargetSprite(cp, activity.jamRegion, activity.vertexBufferManager);
        float spotSize = activity.bodySize;
        cp.spotSprite.setSize(spotSize, spotSize);
        // The spot starts hidden and rotates around its middle, bodySize / 2.
        cp.spotSprite.setVisible(false);
        Entity spot = cp.spotSprite;
        float center = activity.bodySize / 2.0f;
        spot.setRotationCenter(center, center);
        cp.attachChild(cp.spotSprite);
        cp.spotSprite.setZIndex(2);
        center = activity.spriteWidth / 2.0f;
        float centerY = activity.spriteHeight / 2.0f;
        activity.player = new MovingAnimatedSprite(cp, activity.animatedRegion, activity.vertexBufferManager);
        cp.attachChild(activity.player);
        activity.player.animate(activity.walkFrameDurations, activity.walkFrameIndices, true);
        activity.player.setSize(activity.spriteWidth, activity.spriteHeight);
        cp.registerTouchArea(activity.player);
        activity.player.setRotationCenter(center, centerY);
        // The player moves each update at its velocity through this PhysicsHandler.
        activity.physicsHandler = new PhysicsHandler(activity.player);
        activity.player.registerUpdateHandler(activity.physicsHandler);
        activity.physicsHandler.setVelocity(activity.velocityX, activity.velocityY);
        // radians to degrees
        activity.angle = ((float) (((float)
                Math.atan2(activity.velocityY, activity.velocityX))
            * 57.29577951308232));
        // Heading comes from the velocity: (1, 1) gives 45°, then rotationOffset is added.
        activity.player.setRotation(activity.angle + activity.rotationOffset);
        activity.player.setScaleCenter(center, centerY);
        activity.player.setScale(activity.mouseScale);
        cp.setTouchAreaBindingOnActionDownEnabled(true);
        activity.moveStartTime = System.currentTimeMillis();
        cp.setTouchAreaBindingOnActionDownEnabled(true);
        // Key at (10, 740), 60×60, drawn above lock and base.
        cp.keySprite = new KeySprite(cp, cp.margin, cp.startY, cp.keySize, cp.keySize,
            activity.keyRegion, activity.vertexBufferManager);
        cp.attachChild(cp.keySprite);
        cp.keySprite.setZIndex(30);
        cp.registerTouchArea(cp.keySprite);
        cp.keySprite.setAlpha(activity.keyIdleAlpha);
        // The lock sits 440 above the key: 740 − 440 = 300. It starts invisible on tile 0;
        // KeySprite shows tile 1 while the key overlaps it.
        cp.lockSprite = new AnimatedSprite(cp.margin, cp.startY - 440.0f, cp.keySize,
            cp.keySize, activity.lockTiles, activity.vertexBufferManager);
        cp.attachChild(cp.lockSprite);
        cp.lockSprite.setZIndex(20);
        cp.lockSprite.setAlpha(0.0f);
        cp.lockSprite.setCurrentTileIndex(0);
        // The base is one key wide and two keys tall, placed right above the key at y = 740 − 120
        // = 620. It starts invisible.
        cp.baseSprite = new Sprite(cp.margin, cp.startY - cp.keySize * 2.0f, cp.keySize,
            cp.keySize * 2.0f,
            activity.slideRegion, activity.vertexBufferManager);
        cp.attachChild(cp.baseSprite);
        cp.registerTouchArea(cp.baseSprite);
        cp.baseSprite.setZIndex(10);
        cp.baseSprite.setAlpha(0.0f);
        // One-second placeholders. KeySprite resets them before each registration.
        cp.baseFade = new AlphaModifier(1.0f, 1.0f, 1.0f);
        cp.lockFade = new AlphaModifier(1.0f, 1.0f, 1.0f);
        cp.keyFade = new AlphaModifier(1.0f, 1.0f, 1.0f);
        // Loops the base from just above the key (620) to just below the lock (300 + 60 = 360)
        // every 1.5 s, eased. Both ends are read once, here.
        cp.baseSprite
            .registerEntityModifier(new LoopEntityModifier(new
                MoveModifier(1.5f, cp.margin, cp.margin,
                cp.keySprite.getY() - cp.baseSprite.getHeight(),
                cp.lockSprite.getY() + cp.lockSprite.getHeight(), cp.easing)));
        // pulseBig and pulseSmall each start the other when they finish, so registering pulseBig
        // once starts an endless pulse.
        cp.pulseBig = new ScaleOutModifier(cp);
        cp.pulseBig.reset(0.5f, 0.8f, 1.0f, 0.8f, 1.0f);
        cp.keySprite.registerEntityModifier(cp.pulseBig);
        cp.pulseSmall = new ScaleInModifier(cp);
        // Applies the z-indices set above.
        cp.sortChildren();
    }


}
