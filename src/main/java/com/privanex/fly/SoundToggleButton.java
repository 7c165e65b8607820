/*
 * Touch handler for the music toggle on the level select scene. Each touch down flips the
 * activity's musicOn flag, mutes or restores the music player's volume and saves preferences. The
 * player is never paused or stopped, only set to volume 0 or 1.
 */
package com.privanex.fly;

import android.media.MediaPlayer;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class SoundToggleButton extends AnimatedSprite {
    final LevelSelectScene owner;

    SoundToggleButton(LevelSelectScene owner, float pX, float pWidth, float pHeight, TiledTextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // The y position is always 430.
        super(pX, 430, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        if (pSceneTouchEvent.isActionDown()) {
            LevelSelectScene o = owner;
            MainActivity a = o.activity;
            // Tile 1 shows off and tile 0 shows on. musicOn flips even when there is no music
            // player or music is unavailable; only the volume change is skipped.
            if (a.musicOn) {
                a.musicOn = false;
                MediaPlayer musicPlayer = a.musicPlayer;
                // setVolume is called only when there is a player and musicPrepared is true.
                if (musicPlayer != null && a.musicPrepared) {
                    musicPlayer.setVolume(0, 0);
                }
                // As with the sleep toggle, the tile that changes belongs to the owner's
                // soundToggle sprite.
                o.soundToggle.setCurrentTileIndex(1);
            } else {
                a.musicOn = true;
                MediaPlayer musicPlayer = a.musicPlayer;
                if (musicPlayer != null && a.musicPrepared) {
                    musicPlayer.setVolume(1, 1);
                }
                o.soundToggle.setCurrentTileIndex(0);
            }
            // Preferences are saved on every press, including presses where the volume was left
            // unchanged.
            o.activity.savePreferences();
        }
        return true;
    }
}
