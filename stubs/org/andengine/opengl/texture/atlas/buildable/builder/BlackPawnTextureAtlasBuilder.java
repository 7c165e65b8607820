// Stand-in for AndEngine: atlas builder; here it only checks that the sources can fit.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Fails when one source, with the border spacing on both sides and its padding, is larger than
 * the atlas, or when all sources together (with spacing and padding) need more area than it has.
 */
public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {
    private final int borderSpacing;
    private final int sourceSpacing;
    private final int sourcePadding;

    public BlackPawnTextureAtlasBuilder(int borderSpacing, int sourceSpacing, int sourcePadding) {
        this.borderSpacing = borderSpacing;
        this.sourceSpacing = sourceSpacing;
        this.sourcePadding = sourcePadding;
    }

    @Override
    public void build(int atlasWidth, int atlasHeight, List<ITextureRegion> sources)
            throws TextureAtlasBuilderException {
        int innerWidth = atlasWidth - 2 * borderSpacing;
        int innerHeight = atlasHeight - 2 * borderSpacing;
        double area = 0;
        for (ITextureRegion source : sources) {
            float w = source.getWidth();
            float h = source.getHeight();
            float paddedWidth = w + 2 * sourcePadding;
            float paddedHeight = h + 2 * sourcePadding;
            if (paddedWidth > innerWidth || paddedHeight > innerHeight) {
                throw new TextureAtlasBuilderException("A source of " + w + "x" + h
                        + " does not fit an atlas of " + atlasWidth + "x" + atlasHeight);
            }
            area += (double) (paddedWidth + sourceSpacing) * (paddedHeight + sourceSpacing);
        }
        if (area > (double) (innerWidth + sourceSpacing) * (innerHeight + sourceSpacing)) {
            throw new TextureAtlasBuilderException("The sources do not fit an atlas of "
                    + atlasWidth + "x" + atlasHeight);
        }
    }
}
