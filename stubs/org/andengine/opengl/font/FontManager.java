// Stand-in for AndEngine: font owner (plain object).
package org.andengine.opengl.font;

public class FontManager {
}
