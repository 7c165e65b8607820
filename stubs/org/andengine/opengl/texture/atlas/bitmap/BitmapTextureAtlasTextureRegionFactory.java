// Stand-in for AndEngine: makes regions of an atlas from image assets, sized from the asset.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.atlas.buildable.BuildableTextureAtlas;
import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

/**
 * The asset's image size is read at once. A missing or unreadable asset is logged through
 * Debug.e and gives a region of size 0 (tiles of size 0), so the game goes on without it.
 */
public final class BitmapTextureAtlasTextureRegionFactory {
    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assetManager,
            String assetPath) {
        int[] size = readSize(atlas, assetManager, assetPath);
        return addSource(atlas, size);
    }

    /** A region cut into columns x rows tiles; its getWidth/getHeight are one tile's. */
    public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas,
            AssetManager assetManager, String assetPath, int columns, int rows) {
        int[] size = readSize(atlas, assetManager, assetPath);
        addSource(atlas, size);
        return new TiledTextureRegion(atlas, size[0], size[1], columns, rows);
    }

    private static TextureRegion addSource(BuildableTextureAtlas atlas, int[] size) {
        TextureRegion region = new TextureRegion(atlas, 0, 0, size[0], size[1]);
        atlas.addTextureAtlasSource(region);
        return region;
    }

    private static int[] readSize(BuildableTextureAtlas atlas, AssetManager assetManager, String assetPath) {
        try {
            BitmapTexture texture = new BitmapTexture(atlas.getTextureManager(), () -> assetManager.open(assetPath));
            return new int[] {texture.getWidth(), texture.getHeight()};
        } catch (IOException e) {
            Debug.e("Failed loading asset " + assetPath + ": " + e);
            return new int[] {0, 0};
        }
    }
}
