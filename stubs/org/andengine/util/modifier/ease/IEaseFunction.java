// Stand-in for AndEngine: an easing curve for modifiers.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
    /** Returns the eased progress (0 at the start, 1 at the end) after secondsElapsed of duration. */
    float getPercentage(float secondsElapsed, float duration);
}
