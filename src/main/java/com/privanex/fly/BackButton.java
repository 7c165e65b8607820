package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class BackButton extends Sprite {
    final LevelSelectScene owner;

    BackButton(LevelSelectScene owner, float pX, float pWidth, float pHeight, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        // The y position is always 743.
        super(pX, 743, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Returns to the start scene on touch down and keeps currentSceneName in step. No other game
        // state is reset.
        if (pSceneTouchEvent.isActionDown()) {
            LevelSelectScene o = owner;
            o.activity.mEngine.setScene(o.activity.startScene);
            o.activity.currentSceneName = "startScene";
        }
        return true;
    }
}
