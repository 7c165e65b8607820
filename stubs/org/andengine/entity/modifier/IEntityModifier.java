// Stand-in for AndEngine: something that changes an entity over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Advances by up to secondsElapsed; returns the seconds actually used. */
    float onUpdate(float secondsElapsed, IEntity item);

    boolean isFinished();

    /** Starts over from the beginning. */
    void reset();

    /** Total length in seconds (-1 for an endless modifier). */
    float getDuration();

    float getSecondsElapsed();

    /** Whether the entity drops this modifier once it is finished (true by default). */
    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean autoUnregisterWhenFinished);
}
