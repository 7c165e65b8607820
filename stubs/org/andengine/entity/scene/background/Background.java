// Stand-in for AndEngine: a scene's plain background colour.
package org.andengine.entity.scene.background;

public class Background {
    /**
     * Fixed here; AndEngine's Background can change its colour.
     */
    private final float red;
    private final float green;
    private final float blue;

    public Background(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }
}
