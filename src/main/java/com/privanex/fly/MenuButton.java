/*
 * A MENU text button. Every touch goes to the base handler first and is reported as handled; only
 * touch-down calls the activity's tryStartGame.
 */
package com.privanex.fly;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.StrokeFont;

final class MenuButton extends CenteredText {
    final MainMenuScene owner;

    MenuButton(MainMenuScene owner, float x, float y, StrokeFont strokeFont) {
        super(owner.activity, x, y, "MENU", strokeFont);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, float localX, float localY) {
        super.onAreaTouched(event, localX, localY);
        if (!event.isActionDown()) {
            return true;
        }
        this.owner.activity.tryStartGame();
        return true;
    }
}
