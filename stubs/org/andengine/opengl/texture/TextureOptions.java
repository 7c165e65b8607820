// Stand-in for AndEngine: texture filtering options (recorded only).
package org.andengine.opengl.texture;

/**
 * Holds a name only, no GL filter settings.
 */
public class TextureOptions {
    public static final TextureOptions DEFAULT = new TextureOptions("DEFAULT");
    public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions("BILINEAR_PREMULTIPLYALPHA");

    private final String name;

    private TextureOptions(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
