// Stand-in for AndEngine: repeats a modifier endlessly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier modifier;

    public LoopEntityModifier(IEntityModifier modifier) {
        this.modifier = modifier;
    }

    @Override
    public float onUpdate(float seconds, IEntity item) {
        float left = seconds;
        while (true) {
            float used = modifier.onUpdate(left, item);
            left -= used;
            if (!modifier.isFinished()) {
                break;
            }
            modifier.reset();
            // Nothing left, or a zero-length modifier: the next loop starts on the next update.
            if (used <= 0 || left <= 0) {
                break;
            }
        }
        return seconds - left;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

    @Override
    public void reset() {
        modifier.reset();
    }
}
