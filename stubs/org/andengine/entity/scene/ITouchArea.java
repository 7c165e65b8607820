// Stand-in for AndEngine: something a Scene can deliver touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
    /** Whether the scene point lies on this area. */
    boolean contains(float sceneX, float sceneY);

    float[] convertSceneCoordinatesToLocalCoordinates(float sceneX, float sceneY);

    /** Returns true when the touch is consumed. */
    boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY);
}
