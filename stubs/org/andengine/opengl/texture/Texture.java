// Stand-in for AndEngine: a texture with a size; load() and unload() only flip a flag.
package org.andengine.opengl.texture;

public abstract class Texture implements ITexture {
    private final TextureManager textureManager;
    private final int width;
    private final int height;
    private boolean loaded;

    protected Texture(TextureManager textureManager, int width, int height) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Only the flag is set; AndEngine's Texture hands itself to its TextureManager for upload.
     */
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
}
