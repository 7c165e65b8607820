// Stand-in for AndEngine: a font of a given size; Text sizes itself from it.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
    private final FontManager fontManager;
    private final ITexture texture;
    private final float size;
    private boolean loaded;

    public Font(FontManager fontManager, ITexture texture, Typeface typeface, float size,
            boolean antiAlias, int color) {
        this.fontManager = fontManager;
        this.texture = texture;
        this.size = size;
    }

    public void load() {
        loaded = true;
        if (texture != null) {
            texture.load();
        }
    }

    public void unload() {
        loaded = false;
        if (texture != null) {
            texture.unload();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public float getSize() {
        return size;
    }

    /** One line of text is one font size high. */
    public float getLineHeight() {
        return size;
    }

    public ITexture getTexture() {
        return texture;
    }

    public FontManager getFontManager() {
        return fontManager;
    }
}
