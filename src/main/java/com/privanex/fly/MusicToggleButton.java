/*
 * Touch handler for a two-tile toggle on the level select scene. On each touch down it flips the
 * activity's sleepOn flag and saves it.
 */
package com.privanex.fly;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class MusicToggleButton extends AnimatedSprite {
    final LevelSelectScene owner;

    MusicToggleButton(LevelSelectScene owner, float pX, float pWidth, float pHeight, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // The y position is always 430.
        super(pX, 430, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            LevelSelectScene o = owner;
            MainActivity a = o.activity;
            // Toggles sleepOn: tile 1 shows off and tile 0 shows on. Each press is saved.
            if (a.sleepOn) {
                a.sleepOn = false;
                // This changes the owner's sleepToggle sprite, not this sprite, so the owner has
                // to hold this button as sleepToggle for the icon to match the flag.
                o.sleepToggle.setCurrentTileIndex(1);
            } else {
                a.sleepOn = true;
                o.sleepToggle.setCurrentTileIndex(0);
            }
            // Saving on each press keeps the stored value in line with the icon if the app is
            // closed.
            o.activity.savePreferences();
        }
        return true;
    }
}
