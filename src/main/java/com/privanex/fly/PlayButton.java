package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class PlayButton extends Sprite {
    final LevelSelectScene owner;

    PlayButton(LevelSelectScene owner, float pX, float pY, float pWidth, float pHeight, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
        this.owner = owner;
    }

    @Override
    public final boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Acts on touch down only. It dismisses the ad view, switches to the game scene and keeps
        // the currentSceneName string in step before resetting movement.
        if (pSceneTouchEvent.isActionDown()) {
            LevelSelectScene o = owner;
            o.activity.dismissAdView();
            o.activity.mEngine.setScene(o.activity.gameScene);
            o.activity.currentSceneName = "gameScene";
            o.activity.startMoving();
        }
        return true;
    }
}
