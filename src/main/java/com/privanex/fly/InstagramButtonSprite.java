/*
 * On touch down, asks the system to view a fixed profile URL through the activity's context; any
 * exception from the launch, such as no app being able to handle the intent, is ignored.
 */
package com.privanex.fly;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class InstagramButtonSprite extends org.andengine.entity.sprite.Sprite
{
    final GameScene scene;

    InstagramButtonSprite(GameScene gameScene, org.andengine.opengl.texture.region.TextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(0f,0f, textureRegion, vertexBufferObjectManager);
        this.scene = gameScene;
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        if (pSceneTouchEvent.isActionDown())
        {
            try
            {
                Context context = scene.activity;
                Intent instagramIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/examplestudio"));
                context.startActivity(instagramIntent);
            }
            catch(Exception e) {}
        }
        // Consumes every touch event on the sprite, not only the down press.
        return true;
    }
}
