/*
 * Text label that is scaled down to fit 95% of a 480-wide screen and can be centred again on its
 * anchor x when its text changes.
 */
package com.privanex.fly;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.StrokeFont;

public class CenteredText extends Text {
    float scale = 1;
    float anchorX;
    float anchorY;

    public CenteredText(MainActivity activity, float xPosition, float yPosition, String text, StrokeFont font) {
        // The character capacity comes from the length of the loadingText string resource, not
        // from the text passed in.
        super(xPosition, yPosition, font, text, activity.getResources().getString(R.string.loadingText).length(), activity.vertexBufferManager);
        this.anchorX = xPosition;
        this.anchorY = yPosition;
        setScaleCenter(getWidth() / 2, getHeight() / 2);
        // The limit is 480 * 0.95 = 456. A 500-pixel-wide label gets scale 456 / 500 = 0.912.
        if (getWidth() > 480 * 0.95f) {
            scale = (480 * 0.95f) / getWidth();
        } else {
            scale = 1.0f;
        }
        setScale(scale);
    }

    public final void setCenteredText(String text) {
        setText(text);
        // Scale is not worked out again for new text. Only x is centred again, and y stays at the
        // anchor.
        setPosition(anchorX - getWidth() / 2, anchorY);
    }

    @Override
    public boolean onAreaTouched(final TouchEvent touchEvent, final float localX, final float localY) {
        if (touchEvent.isActionDown()) {
            // Nothing to do for loading label
        } else if (touchEvent.isActionUp()) {
            // Nothing to do for loading label
        }
        return true;
    }
}
