/*
 * On touch down, opens the store page through MainActivity, then sets paused and calls
 * savePreferences in that order, so the save runs after paused is true; other touch phases are
 * consumed without any action.
 */
package com.privanex.fly;

final class PauseButtonSprite extends org.andengine.entity.sprite.Sprite
{
    final GameScene scene;

    PauseButtonSprite(GameScene gameScene, org.andengine.opengl.texture.region.TextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(0f,0f, textureRegion, vertexBufferObjectManager);
        scene = gameScene;
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        if (pSceneTouchEvent.isActionDown())
        {
            MainActivity.openGameStorePage(scene.activity);
            scene.activity.paused = true;
            scene.activity.savePreferences();
        }
        return true;
    }
}
