// Stand-in for AndEngine: repeats a modifier, endlessly unless a loop count is given.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    public static final int LOOP_CONTINUOUS = -1;

    private final IEntityModifier modifier;
    private final int loopCount;
    private int loopsDone;
    private float secondsElapsed;
    private boolean finished;
    private boolean autoUnregisterWhenFinished = true;

    public LoopEntityModifier(IEntityModifier modifier) {
        this(modifier, LOOP_CONTINUOUS);
    }

    public LoopEntityModifier(IEntityModifier modifier, int loopCount) {
        this.modifier = modifier;
        this.loopCount = loopCount;
    }

    @Override
    public float onUpdate(float seconds, IEntity item) {
        float left = seconds;
        while (!finished) {
            float used = modifier.onUpdate(left, item);
            left -= used;
            if (!modifier.isFinished()) {
                break;
            }
            loopsDone++;
            if (loopCount != LOOP_CONTINUOUS && loopsDone >= loopCount) {
                finished = true;
                break;
            }
            modifier.reset();
            // Nothing left, or a zero-length modifier: the next loop starts on the next update.
            if (used <= 0 || left <= 0) {
                break;
            }
        }
        float used = seconds - left;
        secondsElapsed += used;
        return used;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        loopsDone = 0;
        secondsElapsed = 0;
        finished = false;
        modifier.reset();
    }

    @Override
    public float getDuration() {
        return loopCount == LOOP_CONTINUOUS ? -1 : modifier.getDuration() * loopCount;
    }

    @Override
    public float getSecondsElapsed() {
        return secondsElapsed;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return autoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(boolean autoUnregisterWhenFinished) {
        this.autoUnregisterWhenFinished = autoUnregisterWhenFinished;
    }
}
