/*
 * Builds the start screen on a white background. It creates each button sprite, stores several of
 * them on the shared activity, attaches them and registers them as touch areas. Positions assume a
 * 480 by 800 layout, with the social and info buttons stacked at the left edge near the bottom and
 * a logo at the bottom right. The constructor also sets moveStartTime, so building the scene
 * resets that clock. Touch handling lives in the sprite classes, and each one gets this scene as
 * its owner.
 */
package com.privanex.fly;

import scene.BaseScene;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

public final class GameScene extends BaseScene {
    final MainActivity activity;
    Sprite exitButton;
    Sprite soundButton;

    public GameScene(MainActivity activity) {
        this.activity = activity;
        setBackground(new Background(1f, 1f, 1f));
        activity.moveStartTime = System.currentTimeMillis();
        // xValue = 240 - 75 = 165, used as the starting x for both the start and share buttons.
        float xValue = 960 / 4.0f;
        xValue -= 75;
        activity.startButton = new StartButtonSprite(this, xValue, activity.playButtonY, activity.playRegion, activity.vertexBufferManager);
        // Centres the start button again on x = 240 using its real width, so the 165 passed to the
        // constructor only holds until this line.
        activity.startButton.setPosition(960 / 4.0f - activity.startButton.getWidth() / 2f, activity.startButton.getY());
        activity.startButton.setZIndex(3);
        attachChild(activity.startButton);
        registerTouchArea(activity.startButton);
        // Exit x = 360 - 75 + 20 = 305.
        exitButton = new CloudSprite(this, 1440 / 4.0f - 75 + 20, activity.exitRegion, activity.vertexBufferManager);
        exitButton.setZIndex(3);
        attachChild(exitButton);
        registerTouchArea(exitButton);
        activity.shareSprite = new HelpButton(this, xValue, activity.shareRegion, activity.vertexBufferManager);
        activity.shareSprite.setZIndex(3);
        attachChild(activity.shareSprite);
        registerTouchArea(activity.shareSprite);
        // Sound button x = 240 - 195 = 45.
        soundButton = new SoundButton(this, 960 / 4.0f - 195, activity.soundTiles, activity.vertexBufferManager);
        soundButton.setZIndex(3);
        attachChild(soundButton);
        registerTouchArea(soundButton);
        activity.facebookButton = new FacebookButtonSprite(this, activity.facebookRegion, activity.vertexBufferManager);
        activity.facebookButton.setSize(50, 50);
        // With a height of 50, y = 800 - 50 - 10 = 740.
        activity.facebookButton.setPosition(5, 800 - activity.facebookButton.getHeight() - 10);
        activity.facebookButton.setZIndex(3);
        attachChild(activity.facebookButton);
        registerTouchArea(activity.facebookButton);
        activity.instagramButton = new InstagramButtonSprite(this, activity.instagramRegion, activity.vertexBufferManager);
        activity.instagramButton.setSize(50, 50);
        // Stacked above the Facebook button: 800 - 50 - 50 - 15 = 685.
        activity.instagramButton.setPosition(5, 800 - activity.facebookButton.getHeight() - activity.instagramButton.getHeight() - 15);
        activity.instagramButton.setZIndex(3);
        attachChild(activity.instagramButton);
        registerTouchArea(activity.instagramButton);
        activity.rateButton = new PauseButtonSprite(this, activity.rateRegion, activity.vertexBufferManager);
        activity.rateButton.setSize(50, 50);
        // Rate button at 800 - 150 - 20 = 630.
        activity.rateButton.setPosition(5, 800 - 150 - 20);
        activity.rateButton.setZIndex(3);
        attachChild(activity.rateButton);
        registerTouchArea(activity.rateButton);
        activity.infoSprite = new PrivacyButtonSprite(this, activity.infoRegion, activity.vertexBufferManager);
        activity.infoSprite.setSize(50, 50);
        // y = 800 - 200 - 25 = 575, just above the rate button at 630.
        activity.infoSprite.setPosition(5, 800 - 200 - 25);
        activity.infoSprite.setZIndex(3);
        attachChild(activity.infoSprite);
        registerTouchArea(activity.infoSprite);
        activity.logoSprite = new SoundButtonSprite(this, activity.appsAdsRegion, activity.vertexBufferManager);
        activity.logoSprite.setSize(552, 138);
        // x = 480 - 552 + 138 = 66 and y = 800 - 138 = 662, so a quarter of the logo's width
        // extends past the right edge.
        activity.logoSprite.setPosition(480 - activity.logoSprite.getWidth() + activity.logoSprite.getWidth() / 4f, 800 - activity.logoSprite.getHeight() - 0);
        activity.logoSprite.setZIndex(3);
        attachChild(activity.logoSprite);
        registerTouchArea(activity.logoSprite);
        float logoY = activity.logoSprite.getY() - 30;
        // The bar sits 30 above the logo, at y = 632 and x = 65. It is not registered as a touch
        // area, and z-index 2 keeps it under the z-index 3 buttons once sortChildren runs.
        activity.barSprite = new Sprite(480 / 2f - 175, logoY, 400, 50, activity.moreRegion, activity.vertexBufferManager);
        activity.barSprite.setZIndex(2);
        attachChild(activity.barSprite);
        sortChildren();
    }
}
