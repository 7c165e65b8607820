// Stand-in for AndEngine: a rectangle of a texture.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {
    private final ITexture texture;
    private final float width;
    private final float height;

    /**
     * textureX and textureY are dropped; AndEngine keeps them for getTextureX and getTextureY.
     */
    public TextureRegion(ITexture texture, float textureX, float textureY, float width, float height) {
        this.texture = texture;
        this.width = width;
        this.height = height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public ITexture getTexture() {
        return texture;
    }
}
