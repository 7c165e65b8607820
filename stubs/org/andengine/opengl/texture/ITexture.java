// Stand-in for AndEngine: a texture with a size; load() and unload() only flip a flag.
package org.andengine.opengl.texture;

public interface ITexture {
    int getWidth();

    int getHeight();

    void load();

    void unload();

    boolean isLoadedToHardware();
}
