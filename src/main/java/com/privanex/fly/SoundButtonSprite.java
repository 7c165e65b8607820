/*
 * Treats the sprite as a grid of 69-pixel cells: the touched cell picks one of twelve package
 * names, which goes to MainActivity.openDirectApp, and the returned mode is logged as an analytics
 * event when it is at least -3.
 */
package com.privanex.fly;

final class SoundButtonSprite extends org.andengine.entity.sprite.Sprite
{
    final GameScene scene;

    SoundButtonSprite(GameScene gameScene, org.andengine.opengl.texture.region.TextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(0f,0f, textureRegion, vertexBufferObjectManager);
        scene = gameScene;
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        if (pSceneTouchEvent.isActionDown())
        {
            // The empty start value is always replaced, since every branch below assigns a name.
            String soundPackageName = "";
            // Casting to int truncates toward zero, so x 150 gives column 2 and a small negative x
            // still gives column 0.
            int column = (int)(pTouchAreaLocalX / 69f);
            int row = (int)(pTouchAreaLocalY / 69f);

            // Row 0 covers the first 69 pixels; every other row, including any beyond the second,
            // uses the else table. Example: local (150, 80) is column 2, row 1, which gives the
            // whistle package.
            if ( row == 0 )
            {
                if ( column == 0 )
                    soundPackageName = "com.privanex.illusion";
                else if ( column == 1 )
                    soundPackageName = "com.privanex.mouse";
                else if ( column == 2 )
                    soundPackageName = "com.privanex.airhorn";
                else if ( column == 3 )
                    soundPackageName = "com.privanex.chainsaw";
                else if ( column == 4 )
                    soundPackageName = "com.privanex.magicwand";
                else if ( column == 5 )
                    soundPackageName = "com.privanex.hammer";
                else
                    soundPackageName = "com.privanex.illusion";
            }
            else
            {
                // In either row, a column of 6 or more falls back to the illusion package.
                if ( column == 0 )
                    soundPackageName = "com.privanex.crazysounds";
                else if ( column == 1 )
                    soundPackageName = "com.privanex.stungun";
                else if ( column == 2 )
                    soundPackageName = "com.privanex.whistle";
                else if ( column == 3 )
                    soundPackageName = "com.privanex.schoolbell";
                else if ( column == 4 )
                    soundPackageName = "com.privanex.policesiren";
                else if ( column == 5 )
                    soundPackageName = "com.privanex.lasersaber";
                else
                    soundPackageName = "com.privanex.illusion";
            }

            int directButtonPlayMode =  MainActivity.openDirectApp(scene.activity, soundPackageName);

            if ( directButtonPlayMode >= -3 )
            {
                String modeStr = "directButtonMode";
                // Example: mode 1 is logged as directButtonMode_=_1.
                String realMode = modeStr+"_=_"+Integer.toString(directButtonPlayMode);
                scene.activity.logAnalyticsEvent("direct_button_clicked",realMode);
            }
        }
        return true;
    }
}
