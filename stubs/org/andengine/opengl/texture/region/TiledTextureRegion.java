// Stand-in for AndEngine: a texture region cut into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
    private final ITexture texture;
    private final float width;
    private final float height;
    private final int columns;
    private final int rows;

    /** width and height are the whole sheet's; each tile is width / columns by height / rows. */
    public TiledTextureRegion(ITexture texture, float width, float height, int columns, int rows) {
        this.texture = texture;
        this.width = width;
        this.height = height;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public int getTileCount() {
        return columns * rows;
    }

    @Override
    public float getTileWidth() {
        return width / columns;
    }

    @Override
    public float getTileHeight() {
        return height / rows;
    }

    /** One tile's width. */
    @Override
    public float getWidth() {
        return getTileWidth();
    }

    /** One tile's height. */
    @Override
    public float getHeight() {
        return getTileHeight();
    }

    @Override
    public ITexture getTexture() {
        return texture;
    }
}
