// Stand-in for AndEngine: a buildable atlas of bitmap sources.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;

public class BuildableBitmapTextureAtlas extends BuildableTextureAtlas {
    public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height,
            TextureOptions textureOptions) {
        // The options are discarded further up the chain, unlike AndEngine, which applies them.
        super(textureManager, width, height, textureOptions);
    }
}
