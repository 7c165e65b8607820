// Stand-in for AndEngine: something that changes an entity over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Advances by up to secondsElapsed; returns the seconds actually used. */
    float onUpdate(float secondsElapsed, IEntity item);

    boolean isFinished();

    /** Starts over from the beginning. */
    void reset();
}
