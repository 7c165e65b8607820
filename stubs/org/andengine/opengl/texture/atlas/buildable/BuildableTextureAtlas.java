// Stand-in for AndEngine: an atlas whose sources are placed by a builder in build().
package org.andengine.opengl.texture.atlas.buildable;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

public abstract class BuildableTextureAtlas extends BitmapTextureAtlas {
    private final List<ITextureRegion> sources = new ArrayList<>();

    protected BuildableTextureAtlas(TextureManager textureManager, int width, int height,
            TextureOptions textureOptions) {
        super(textureManager, width, height, textureOptions);
    }

    /** Adds a region to be placed by the next build(). */
    public void addTextureAtlasSource(ITextureRegion source) {
        sources.add(source);
    }

    /** Checks through the builder that every added source fits; throws if one does not. */
    public void build(ITextureAtlasBuilder builder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        builder.build(getWidth(), getHeight(), new ArrayList<>(sources));
    }
}
