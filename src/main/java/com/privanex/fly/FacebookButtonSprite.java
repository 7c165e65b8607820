/*
 * On touch down, opens a page in the installed app when its package is found, choosing the URI
 * format by the app's version code. It falls back to the same page in a browser when the package
 * is missing or the in-app launch throws. Every exception is swallowed, so a tap with no handler
 * available does nothing.
 */
package com.privanex.fly;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

final class FacebookButtonSprite extends org.andengine.entity.sprite.Sprite
{
    final GameScene scene;

    FacebookButtonSprite(GameScene gameScene, org.andengine.opengl.texture.region.TextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(0f,0f, textureRegion, vertexBufferObjectManager);
        scene = gameScene;
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        if (pSceneTouchEvent.isActionDown())
        {
            // Prefer the Facebook app; fall back to the web page
            try
            {
                int versionCode = 3002850;
                Context context = scene.activity;
                PackageInfo info = context.getPackageManager().getPackageInfo("com.facebook.katana", 0);

                // Installs at or above the versionCode threshold get the facewebmodal URI; older
                // ones get the profile URI below.
                if ( info.versionCode >= versionCode ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/pages/ExampleStudio/1000000000000000"));
                    context.startActivity(intent);
                }
                else
                {
                    try
                    {
                        // Repeats the lookup; a failure here, or a failed startActivity, drops to
                        // the web fallback in the catch below.
                        context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/1000000000000000"));
                        context.startActivity(facebookIntent);
                    }
                    catch(Exception pe)
                    {
                        Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ExampleStudio/1000000000000000"));
                        context.startActivity(facebookIntent);
                    }
                }

            }
            catch(android.content.pm.PackageManager.NameNotFoundException pe )
            {
                // Reached when the package is not installed; a failure to open the browser is
                // ignored.
                try
                {
                    Context context = scene.activity;
                    Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/ExampleStudio/1000000000000000"));
                    context.startActivity(facebookIntent);
                } catch (Exception e) {}
            }
            catch(final Exception e)
            {

            }
        }
        // Returns true for every touch event, including moves and ups, so the event counts as
        // handled.
        return true;
    }

}
