// Stand-in for AndEngine: an entity with a size, hit tests and collision on its bounds.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

/**
 * Rotation, scale and skew centres start at the middle of the size given to the constructor;
 * setSize does not move them. Bounds are axis-aligned: position and scale (about the scale
 * centre, through all parents) count, rotation does not.
 */
public class RectangularShape extends Entity implements ITouchArea {
    private float width;
    private float height;

    public RectangularShape(float x, float y, float width, float height) {
        super(x, y);
        this.width = width;
        this.height = height;
        setRotationCenter(width / 2, height / 2);
        setScaleCenter(width / 2, height / 2);
        setSkewCenter(width / 2, height / 2);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** Scene bounds as {minX, minY, maxX, maxY}. */
    private float[] getSceneBounds() {
        float[] a = convertLocalCoordinatesToSceneCoordinates(0, 0);
        float[] b = convertLocalCoordinatesToSceneCoordinates(width, height);
        return new float[] {
            Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1])
        };
    }

    /** Whether the two scaled, axis-aligned bounds overlap (touching edges do not count). */
    public boolean collidesWith(RectangularShape other) {
        if (other == null) {
            return false;
        }
        float[] a = getSceneBounds();
        float[] b = other.getSceneBounds();
        return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
    }

    /** Whether the scene point lies inside the scaled, axis-aligned bounds (edges included). */
    @Override
    public boolean contains(float sceneX, float sceneY) {
        float[] r = getSceneBounds();
        return sceneX >= r[0] && sceneX <= r[2] && sceneY >= r[1] && sceneY <= r[3];
    }

    @Override
    public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
        return false;
    }
}
