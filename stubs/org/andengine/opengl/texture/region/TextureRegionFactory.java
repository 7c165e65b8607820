// Stand-in for AndEngine: makes texture regions.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public final class TextureRegionFactory {
    private TextureRegionFactory() {
    }

    /** A region covering the whole texture. */
    public static TextureRegion extractFromTexture(ITexture texture) {
        return new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }
}
