package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The exit button of the start scene, 150x75 at y 545. A touch-down ends the activity through
 * ProceedThread kind 0.
 */
final class CloudSprite extends Sprite {
    final GameScene scene;

    CloudSprite(GameScene scene, float x, TextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, 545.0F, 150.0F, 75.0F, textureRegion, vertexBufferObjectManager);
        this.scene = scene;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent event, float touchX, float touchY) {
        if (event.isActionDown()) {
            new ProceedThread(this, 0).start();
        }
        return true;
    }
}
