/*
 * Builds a white menu scene with two touchable text buttons, CONTINUE and MENU, centred on x = 240
 * of a 480-wide layout. Each button is coloured from hex channel strings, attached, given a
 * centred skew and scale pivot, scaled to 2, raised to z-index 10 and registered for touch.
 * Navigation happens in the ContinueButton and MenuButton touch handlers.
 */
package com.privanex.fly;

import org.andengine.entity.scene.background.Background;
import org.andengine.opengl.font.StrokeFont;

public final class MainMenuScene extends scene.BaseScene {
    final MainActivity activity;
    CenteredText continueButton;
    CenteredText menuButton;

    public MainMenuScene(final MainActivity activity) {
        super();
        this.activity = activity;
        setBackground(new Background(1.0f, 1.0f, 1.0f));
        final float centerX = 480 / 2.0f;
        StrokeFont strokeFont = activity.strokeFont;
        // The y values work out to 2400 / 10 = 240 for CONTINUE and 4800 / 10 = 480 for MENU.
        this.continueButton = new ContinueButton(this, centerX, 2400 / 10.0f, strokeFont);
        this.continueButton.setCenteredText("CONTINUE");
        this.continueButton.setColor(MainActivity.parseHexChannel("31"), MainActivity.parseHexChannel("e1"), MainActivity.parseHexChannel("84"));
        attachChild(this.continueButton);
        // Pivots come from the text's measured width and height after it is attached, so
        // setScale(2.0f) enlarges around the text's centre rather than its corner.
        this.continueButton.setSkewCenter(this.continueButton.getWidth() / 2.0f, this.continueButton.getHeight() / 2.0f);
        this.continueButton.setScaleCenter(this.continueButton.getWidth() / 2.0f, this.continueButton.getHeight() / 2.0f);
        this.continueButton.setScale(2.0f);
        this.continueButton.setZIndex(10);
        registerTouchArea(this.continueButton);
        StrokeFont menuFont = activity.strokeFont;
        this.menuButton = new MenuButton(this, centerX, 4800 / 10.0f, menuFont);
        this.menuButton.setCenteredText("MENU");
        this.menuButton.setColor(MainActivity.parseHexChannel("e8"), MainActivity.parseHexChannel("a7"), MainActivity.parseHexChannel("53"));
        attachChild(this.menuButton);
        this.menuButton.setScale(0.5f);
        this.menuButton.setSkewCenter(this.menuButton.getWidth() / 2.0f, this.menuButton.getHeight() / 2.0f);
        this.menuButton.setScaleCenter(this.menuButton.getWidth() / 2.0f, this.menuButton.getHeight() / 2.0f);
        this.menuButton.setScale(2.0f);
        this.menuButton.setZIndex(10);
        registerTouchArea(this.menuButton);
    }
}
