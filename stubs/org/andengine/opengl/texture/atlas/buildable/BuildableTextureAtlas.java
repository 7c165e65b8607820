// Stand-in for AndEngine: an atlas whose sources are placed by a builder in build().
package org.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class BuildableTextureAtlas implements ITexture {
    private final TextureManager textureManager;
    private final int width;
    private final int height;
    private final TextureOptions textureOptions;
    private final List<ITextureRegion> sources = new ArrayList<>();
    private boolean built;
    private boolean loaded;

    protected BuildableTextureAtlas(TextureManager textureManager, int width, int height,
            TextureOptions textureOptions) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
        this.textureOptions = textureOptions;
    }

    /** Adds a region to be placed by the next build(). */
    public void addTextureAtlasSource(ITextureRegion source) {
        sources.add(source);
    }

    /** Checks through the builder that every added source fits; throws if one does not. */
    public void build(ITextureAtlasBuilder builder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        builder.build(width, height, new ArrayList<>(sources));
        built = true;
    }

    public boolean isBuilt() {
        return built;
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
