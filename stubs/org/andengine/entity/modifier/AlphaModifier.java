// Stand-in for AndEngine: fades an entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SingleValueSpanEntityModifier {
    public AlphaModifier(float duration, float fromAlpha, float toAlpha) {
        super(duration, fromAlpha, toAlpha, null);
    }

    @Override
    protected void onSetValue(IEntity item, float alpha) {
        item.setAlpha(alpha);
    }
}
