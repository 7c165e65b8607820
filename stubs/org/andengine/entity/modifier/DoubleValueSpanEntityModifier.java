// Stand-in for AndEngine: a modifier moving two values (A and B) from start to end values.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DoubleValueSpanEntityModifier extends EntityModifier {
    private float fromValueA;
    private float toValueA;
    private float fromValueB;
    private float toValueB;

    protected DoubleValueSpanEntityModifier(float duration, float fromValueA, float toValueA,
            float fromValueB, float toValueB, IEaseFunction easeFunction) {
        super(duration, easeFunction);
        this.fromValueA = fromValueA;
        this.toValueA = toValueA;
        this.fromValueB = fromValueB;
        this.toValueB = toValueB;
    }

    /**
     * AndEngine passes the percentage too and sets initial values through a separate hook; here
     * only the two values arrive.
     */
    protected abstract void onSetValues(IEntity item, float valueA, float valueB);

    @Override
    protected void onSetValues(IEntity item, float percentage) {
        onSetValues(item, fromValueA + (toValueA - fromValueA) * percentage,
                fromValueB + (toValueB - fromValueB) * percentage);
    }

    /** Starts over with a new duration and new values. */
    public void reset(float duration, float fromValueA, float toValueA, float fromValueB, float toValueB) {
        this.fromValueA = fromValueA;
        this.toValueA = toValueA;
        this.fromValueB = fromValueB;
        this.toValueB = toValueB;
        reset(duration);
    }
}
