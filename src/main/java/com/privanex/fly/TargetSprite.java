package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class TargetSprite extends Sprite {
    final SceneHolder owner;

    TargetSprite(SceneHolder sceneHolder, ITextureRegion iTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0.0f, 0.0f, iTextureRegion, vertexBufferObjectManager);
        this.owner = sceneHolder;
    }

    @Override
    protected final void onManagedUpdate(float f) {
        SceneHolder sceneHolder = this.owner;
        // Runs every frame. Clearing spriteActive makes the catch fire once per placed frame, not
        // on every overlapping frame.
        if (collidesWith(sceneHolder.activity.player)) {
            MainActivity mainActivity = sceneHolder.activity;
            if (mainActivity.spriteActive) {
                mainActivity.playCatchAnimation();
                this.owner.frameSprite.setVisible(false);
                this.owner.activity.spriteActive = false;
            }
        }
    }
}
