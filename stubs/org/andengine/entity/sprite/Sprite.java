// Stand-in for AndEngine: a rectangle showing a texture region (nothing is drawn).
package org.andengine.entity.sprite;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends RectangularShape {
    private final VertexBufferObjectManager vertexBufferObjectManager;

    /** Takes the region's size (0 x 0 for a null region). */
    public Sprite(float x, float y, ITextureRegion textureRegion,
            VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, textureRegion == null ? 0 : textureRegion.getWidth(),
                textureRegion == null ? 0 : textureRegion.getHeight(),
                textureRegion, vertexBufferObjectManager);
    }

    /**
     * The textureRegion argument is dropped here, so the sprite keeps no region; AndEngine's
     * Sprite keeps it and returns it from getTextureRegion.
     */
    public Sprite(float x, float y, float width, float height, ITextureRegion textureRegion,
            VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height);
        this.vertexBufferObjectManager = vertexBufferObjectManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }
}
