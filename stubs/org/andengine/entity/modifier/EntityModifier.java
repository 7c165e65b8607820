// Stand-in for AndEngine: base of the timed entity modifiers, with start and finish hooks.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * On its first update the modifier applies its start values and calls onModifierStarted(item);
 * every update applies the values for the eased progress; when the duration is used up it
 * applies the end values, becomes finished and calls onModifierFinished(item).
 */
public abstract class EntityModifier implements IEntityModifier {
    private float duration;
    private float secondsElapsed;
    private boolean started;
    private boolean finished;
    private final IEaseFunction easeFunction;

    protected EntityModifier(float duration, IEaseFunction easeFunction) {
        this.duration = duration;
        this.easeFunction = easeFunction;
    }

    /** Called once per start, before the first values are applied past the start values. */
    protected void onModifierStarted(IEntity item) {
    }

    /** Called once when the duration has been used up and the end values are applied. */
    protected void onModifierFinished(IEntity item) {
    }

    /** Applies the values for progress percentage (0 = start values, 1 = end values). */
    protected abstract void onSetValues(IEntity item, float percentage);

    @Override
    public float onUpdate(float seconds, IEntity item) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            onSetValues(item, 0);
            onModifierStarted(item);
        }
        float used = Math.min(Math.max(seconds, 0), duration - secondsElapsed);
        secondsElapsed += used;
        onSetValues(item, percentage());
        if (secondsElapsed >= duration) {
            finished = true;
            onModifierFinished(item);
        }
        return used;
    }

    private float percentage() {
        if (duration <= 0) {
            return 1;
        }
        if (easeFunction != null) {
            return easeFunction.getPercentage(secondsElapsed, duration);
        }
        return secondsElapsed / duration;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        secondsElapsed = 0;
        started = false;
        finished = false;
    }

    /** Resets with a new duration. */
    protected void reset(float duration) {
        this.duration = duration;
        reset();
    }
}
