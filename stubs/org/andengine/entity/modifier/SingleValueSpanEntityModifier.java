// Stand-in for AndEngine: a modifier moving one value from a start to an end value.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
    private float fromValue;
    private float toValue;

    protected SingleValueSpanEntityModifier(float duration, float fromValue, float toValue,
            IEaseFunction easeFunction) {
        super(duration, easeFunction);
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    protected abstract void onSetValue(IEntity item, float value);

    @Override
    protected void onSetValues(IEntity item, float percentage) {
        onSetValue(item, fromValue + (toValue - fromValue) * percentage);
    }

    /** Starts over with a new duration and new values. */
    public void reset(float duration, float fromValue, float toValue) {
        this.fromValue = fromValue;
        this.toValue = toValue;
        reset(duration);
    }
}
