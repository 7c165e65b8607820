// Stand-in for AndEngine: a touch at scene (camera) coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

    private final float x;
    private final float y;
    private final int action;

    /** A touch at (x, y) in camera units; action is one of the ACTION_ constants. */
    public TouchEvent(float x, float y, int action) {
        this(x, y, action, null);
    }

    /**
     * The motionEvent argument is dropped; AndEngine's TouchEvent keeps it and returns it from
     * getMotionEvent.
     */
    public TouchEvent(float x, float y, int action, MotionEvent motionEvent) {
        this.x = x;
        this.y = y;
        this.action = action;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getAction() {
        return action;
    }

    public boolean isActionDown() {
        return action == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return action == ACTION_UP;
    }

    public boolean isActionMove() {
        return action == ACTION_MOVE;
    }

    public boolean isActionCancel() {
        return action == ACTION_CANCEL;
    }

    @Override
    public String toString() {
        return "TouchEvent[action=" + action + ", x=" + x + ", y=" + y + "]";
    }
}
