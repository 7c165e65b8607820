package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Slider bar with a square knob whose centre marks the value. Mode 0 drives mouseScale, mode 1
 * drives baseSpeed and speedRange. Any other mode ignores touches.
 */
public final class VolumeSlider extends Sprite {
    int mode;
    Sprite knob;
    final MainActivity activity;

    public VolumeSlider(MainActivity activity, float x, float y, float width, float height, TextureRegion texture, float red, float green, float blue, int mode) {
        super(x, y, width, height, texture, activity.vertexBufferManager);
        this.activity = activity;
        knob = new Sprite(0, 0, getHeight(), getHeight(), activity.pointerRegion, activity.vertexBufferManager);
        knob.setColor(red, green, blue);
        attachChild(knob); // Attach slider to slider bar
        this.mode = mode;
        if (mode == 0) {
            // Inverse of the mode-0 touch mapping: scale 0.3 is the left edge and 1.0 the right.
            // For example, 0.65 puts the knob centre at half the width.
            float l = ((activity.mouseScale - 0.3f) * getWidth() / 0.7f);
            knob.setPosition(l - knob.getWidth() / 2, knob.getY()); // Set default location
        } else if (mode == 1) {
            MainActivity.logMessage(Float.toString(activity.baseSpeed));
            // baseSpeed 70 maps to the left edge and 140 to the right. For example, 105 gives (35
            // / 140) / 0.5 = 0.5 of the width.
            float l = (((activity.baseSpeed - 70) / 140) * getWidth() / 0.5f);
            knob.setPosition(l - knob.getWidth() / 2, knob.getY());
        }
    }

    /**
     * Recomputes the speed values from the knob's centre, clamped to the bar, so they match
     * wherever the knob was placed.
     */
    public final void syncFromKnob() {
        float currentX = knob.getX() + (knob.getWidth() / 2);
        if (currentX < 0) {
            currentX = 0;
        } else if (currentX > getWidth()) {
            currentX = getWidth();
        }
        // Ranges from 1 - rangeFactor at the left to 1 at the right. For example, bounceRestitution 0.5
        // gives 0.5 to 1.
        float value = (currentX / getWidth()) * activity.bounceRestitution + (1f - activity.bounceRestitution);
        activity.baseSpeed = activity.bounceForce * value;
        // The cast truncates toward zero.
        activity.speedRange = (int) (activity.baseSpeed * activity.speedMultiplier);
    }

    @Override
    public final boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
        // Only down and move events change the value. Up is ignored, and true is always returned,
        // so the touch is consumed.
        if (pSceneTouchEvent.isActionDown() || pSceneTouchEvent.isActionMove()) {
            if (mode == 0) { // Scale slider
                float localX = pTouchAreaLocalX;
                if (localX < 0) {
                    localX = 0;
                } else if (localX > getWidth()) {
                    localX = getWidth();
                }
                // For example, a touch at half the width gives 0.35, so mouseScale becomes 0.65.
                float scale = (localX / getWidth()) * 0.7f;
                MainActivity.logMessage(Float.toString(localX));
                activity.mouseScale = 0.3f + scale;
                float setX = localX;
                if (setX > getWidth()) {
                    setX = getWidth();
                } else if (setX < 0) {
                    setX = 0;
                }
                // The knob is centred on the touch point, so at either end it overhangs the bar by
                // half its width.
                knob.setPosition(setX - knob.getWidth() / 2, knob.getY());
                activity.player.setScale(activity.mouseScale);
                MainActivity.logMessage("SCALE " + Float.toString(activity.mouseScale));
            } else if (mode == 1) { // Speed slider
                float localX = pTouchAreaLocalX;
                if (localX < 0) {
                    localX = 0;
                } else if (localX > getWidth()) {
                    localX = getWidth();
                }
                float value = (localX / getWidth()) * activity.bounceRestitution + (1f - activity.bounceRestitution);
                MainActivity.logMessage(Float.toString(localX));
                activity.baseSpeed = activity.bounceForce * value;
                activity.speedRange = (int) (activity.baseSpeed * activity.speedMultiplier);
                float setX = localX;
                if (setX > getWidth()) {
                    setX = getWidth();
                } else if (setX < 0) {
                    setX = 0;
                }
                knob.setPosition(setX - knob.getWidth() / 2, knob.getY());               // Update the knob to follow the user's finger within the bounds
                MainActivity.logMessage("BASE " + Float.toString(activity.baseSpeed));
                MainActivity.logMessage("RANDOM " + Float.toString(activity.speedRange));
            }
        }
        return true;
    }
}
