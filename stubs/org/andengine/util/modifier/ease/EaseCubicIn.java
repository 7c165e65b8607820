// Stand-in for AndEngine: cubic ease-in (slow start).
package org.andengine.util.modifier.ease;

public final class EaseCubicIn implements IEaseFunction {
    private static final EaseCubicIn INSTANCE = new EaseCubicIn();

    private EaseCubicIn() {
    }

    public static EaseCubicIn getInstance() {
        return INSTANCE;
    }

    @Override
    public float getPercentage(float secondsElapsed, float duration) {
        // A duration of zero or less returns 1 here, while AndEngine divides regardless.
        if (duration <= 0) {
            return 1;
        }
        float p = secondsElapsed / duration;
        return p * p * p;
    }
}
