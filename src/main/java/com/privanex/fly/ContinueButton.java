/*
 * A CONTINUE text button that switches the engine to the activity's existing gameScene on
 * touch-down.
 */
package com.privanex.fly;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.StrokeFont;

final class ContinueButton extends CenteredText {
    final MainMenuScene owner;

    ContinueButton(MainMenuScene owner, float x, float y, StrokeFont strokeFont) {
        super(owner.activity, x, y, "CONTINUE", strokeFont);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        // The base handler sees every touch event. Only ACTION_DOWN changes scene, and every path
        // returns true, so the touch is always consumed.
        super.onAreaTouched(event, localX, localY);
        if (!event.isActionDown()) {
            return true;
        }
        MainMenuScene mainMenuScene = this.owner;
        MainActivity gameActivity = mainMenuScene.activity;
        // The scene name is updated along with the engine scene so code that checks currentSceneName
        // stays consistent.
        gameActivity.currentSceneName = "gameScene";
        gameActivity.mEngine.setScene(mainMenuScene.activity.gameScene);
        return true;
    }
}
