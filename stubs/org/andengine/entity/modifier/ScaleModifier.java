// Stand-in for AndEngine: scales an entity (about its scale centre).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DoubleValueSpanEntityModifier {
    public ScaleModifier(float duration, float fromScale, float toScale) {
        this(duration, fromScale, toScale, fromScale, toScale);
    }

    public ScaleModifier(float duration, float fromScaleX, float toScaleX, float fromScaleY, float toScaleY) {
        super(duration, fromScaleX, toScaleX, fromScaleY, toScaleY, null);
    }

    @Override
    protected void onSetValues(IEntity item, float scaleX, float scaleY) {
        item.setScale(scaleX, scaleY);
    }
}
