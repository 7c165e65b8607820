// Stand-in for AndEngine: moves an entity's position.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DoubleValueSpanEntityModifier {
    public MoveModifier(float duration, float fromX, float toX, float fromY, float toY,
            IEaseFunction easeFunction) {
        super(duration, fromX, toX, fromY, toY, easeFunction);
    }

    @Override
    protected void onSetValues(IEntity item, float x, float y) {
        item.setPosition(x, y);
    }
}
