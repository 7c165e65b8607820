// Stand-in for AndEngine: makes fonts from font assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
    private FontFactory() {
    }

    /** Loads the typeface from the asset as Android does (a missing asset throws RuntimeException). */
    public static Font createFromAsset(FontManager fontManager, ITexture texture, AssetManager assetManager,
            String assetPath, float size, boolean antiAlias, int color) {
        Typeface typeface = Typeface.createFromAsset(assetManager, assetPath);
        return new Font(fontManager, texture, typeface, size, antiAlias, color);
    }
}
