// Stand-in for AndEngine: texture owner (plain object, nothing is uploaded).
package org.andengine.opengl.texture;

public class TextureManager {
}
