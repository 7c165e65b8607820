// Stand-in for AndEngine: a fixed-size texture that sources are placed on (here: a font's).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
    private final TextureManager textureManager;
    private final int width;
    private final int height;
    private final TextureOptions textureOptions;
    private boolean loaded;

    public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions textureOptions) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
        this.textureOptions = textureOptions;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void load() {
        loaded = true;
    }

    @Override
    public void unload() {
        loaded = false;
    }

    @Override
    public boolean isLoadedToHardware() {
        return loaded;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public TextureOptions getTextureOptions() {
        return textureOptions;
    }
}
