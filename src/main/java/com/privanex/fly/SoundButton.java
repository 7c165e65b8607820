package com.privanex.fly;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The music toggle of the start scene, 390x97.5 at y 430: tile 0 shows music on, tile 1 off. A
 * touch-down does what the options scene's toggle does, through that toggle, so both show the
 * same state.
 */
final class SoundButton extends AnimatedSprite {
    final GameScene scene;

    SoundButton(GameScene scene, float x, ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, 430.0F, 390.0F, 97.5F, tiledTextureRegion, vertexBufferObjectManager);
        this.scene = scene;
        showMusicState();
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
        if (event.isActionDown()) {
            this.scene.activity.optionsScene.soundToggle.onAreaTouched(event, touchX, touchY);
            showMusicState();
        }
        return true;
    }

    /** Follows musicOn however it changed, so a change on the options scene shows here too. */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        showMusicState();
    }

    private void showMusicState() {
        setCurrentTileIndex(this.scene.activity.musicOn ? 0 : 1);
    }
}
