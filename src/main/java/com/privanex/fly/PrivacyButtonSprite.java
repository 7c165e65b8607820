/*
 * On each touch down, starts a fresh ConsentDialogThread, which hands the privacy dialog to the UI
 * thread; the touch handler itself returns at once and consumes every touch phase.
 */
package com.privanex.fly;

final class PrivacyButtonSprite extends org.andengine.entity.sprite.Sprite
{
    final GameScene scene;

    PrivacyButtonSprite( GameScene gameScene, org.andengine.opengl.texture.region.TextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager )
    {
        super(0f,0f, textureRegion, vertexBufferObjectManager);
        scene = gameScene;
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        if (pSceneTouchEvent.isActionDown())
        {
            new ConsentDialogThread(this).start();
        }
        return true;
    }
}
