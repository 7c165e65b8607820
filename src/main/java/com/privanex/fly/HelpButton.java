package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The share image of the start scene, 150x75 under the start button. It has no action.
 */
final class HelpButton extends Sprite {
    final GameScene scene;

    HelpButton(GameScene scene, float x, TextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, 345.0F, 150.0F, 75.0F, textureRegion, vertexBufferObjectManager);
        this.scene = scene;
    }
}
