// Stand-in for AndEngine: quadratic ease-out (slow end).
package org.andengine.util.modifier.ease;

public final class EaseQuadOut implements IEaseFunction {
    private static final EaseQuadOut INSTANCE = new EaseQuadOut();

    private EaseQuadOut() {
    }

    public static EaseQuadOut getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float secondsElapsed, float duration) {
        // A duration of zero or less returns 1 here, while AndEngine divides regardless.
        if (duration <= 0) {
            return 1;
        }
        float p = secondsElapsed / duration;
        return p * (2 - p);
    }
}
