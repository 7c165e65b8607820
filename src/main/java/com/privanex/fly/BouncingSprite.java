/*
 * Moves on touch and, each frame, drives a fly-and-rest cycle and edge bounces for ma.player,
 * keeping all of that state in fields of MainActivity. A touch recentres this sprite on the finger
 * and, once touchDelay has passed since the last accepted touch, restarts movement. Each frame
 * then switches between flying and resting after nextMoveDelay milliseconds and, while flying,
 * gives a new random velocity and matching rotation whenever the player passes an edge while still
 * heading toward it.
 */
package com.privanex.fly;

final class BouncingSprite extends org.andengine.entity.sprite.AnimatedSprite
{
    final MainActivity activity;

    BouncingSprite(MainActivity mainActivity, org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager )
    {
        super(0f,0f, textureRegion, vertexBufferObjectManager);
        activity = mainActivity;
    }

    @Override
    public boolean onAreaTouched(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
    {
        // Subtracting half the size puts the sprite's centre, not its top-left corner, under the
        // touch point.
        setPosition(pSceneTouchEvent.getX() - (getWidth() / 2.0f), pSceneTouchEvent.getY() - (getHeight() / 2.0f));

        long currentTime = System.currentTimeMillis();

        // Taps closer together than touchDelay milliseconds move the sprite but do not reset its
        // movement.
        if ( currentTime - activity.lastTouchTime > activity.touchDelay )
        {
            activity.lastTouchTime = currentTime;
            activity.startMoving();
        }

        // Returning true marks the touch as handled by this sprite.
        return true;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {
        long currentTime = System.currentTimeMillis();

        MainActivity ma = activity;


        // Flying and resting both last nextMoveDelay milliseconds, timed from moveStartTime and
        // stopTime respectively.
        if ( (currentTime - ma.moveStartTime > ma.nextMoveDelay ) && ( ma.flying == true ) )
        {
            ma.stopMoving();
        }

        if ( (currentTime - ma.stopTime > ma.nextMoveDelay ) && ( ma.flying == false ) )
        {
            // No restart is attempted while the death animation plays.
            if ( ma.deathPlaying == false )
            {
                if ( ma.sleepOn == true )
                {
                    // With sleepOn on, each call is a 50/50 choice between the death
                    // animation and a movement reset.
                    if ( ma.random.nextInt(2) == 1 )
                        ma.startDeathAnimation();
                    else
                        ma.startMoving();
                }
                else
                    ma.startMoving();
            }
        }

        // how far a scaled-down sprite sits inside its unscaled bounds
        float xBackwardOffset = ((ma.spriteWidth / 2.0f) * (1.0f - ma.player.getScaleX()));
        float yBackwardOffset = ((ma.spriteHeight / 2.0f) * (1.0f - ma.player.getScaleY()));
        // Computed the same way as yBackwardOffset, so the top and bottom limits use the same
        // offset.
        float yBottomOffset = ((ma.spriteHeight / 2.0f) * (1.0f - ma.player.getScaleY()));

        if ( ma.flying == true )
        {
            // Example: spriteWidth 100 at scale 0.5 gives an offset of 50 * 0.5 = 25, so this
            // fires once x drops below -25, and the right branch fires once x exceeds 480 - 50 -
            // 25 = 405. Requiring velocity toward the wall keeps a sprite that is still past the
            // edge after turning from bouncing again.
            if ( ((ma.player.getX() + xBackwardOffset) < 0.0f) && ( ma.velocityX < 0.0f ) )
            {
                // speedRange must be positive or nextInt throws; the new speed lies in [baseSpeed,
                // baseSpeed + speedRange).
                ma.velocityX = ma.baseSpeed + ma.random.nextInt(ma.speedRange);
                ma.velocityY = ma.baseSpeed + ma.random.nextInt(ma.speedRange);
                if ( ma.random.nextInt(2) % 2 == 1 )
                    ma.velocityY = -ma.velocityY;
                ma.physicsHandler.setVelocity( ma.velocityX, ma.velocityY );
                // Multiplying by 57.29577951308232 (180 / pi) turns atan2's radians into degrees;
                // a velocity of (100, -100) gives -45.
                ma.angle = (float)(((float)Math.atan2( ma.velocityY, ma.velocityX )) * 57.29577951308232);
                ma.player.setRotation( ma.angle + ma.rotationOffset );
            }
            else if ( (ma.player.getX() > ((480 - ma.spriteWidth * ma.player.getScaleX()) - xBackwardOffset)) && ( ma.velocityX > 0.0f ) )
            {
                ma.velocityX = -ma.baseSpeed - ma.random.nextInt(ma.speedRange);
                ma.velocityY = ma.baseSpeed + ma.random.nextInt(ma.speedRange);
                if ( ma.random.nextInt(2) % 2 == 1 )
                    ma.velocityY = -ma.velocityY;
                ma.physicsHandler.setVelocity( ma.velocityX, ma.velocityY );
                ma.angle = (float)(((float)Math.atan2( ma.velocityY, ma.velocityX )) * 57.29577951308232);
                ma.player.setRotation( ma.angle + ma.rotationOffset );
            }
            // Separate from the horizontal test, so at a corner both run in one frame and this
            // branch's velocityX and velocityY are the ones kept.
            if ( ((ma.player.getY() + yBackwardOffset) < 0.0f) && ( ma.velocityY < 0.0f ) )
            {
                ma.velocityY = ma.baseSpeed + ma.random.nextInt(ma.speedRange);
                ma.velocityX = ma.baseSpeed + ma.random.nextInt(ma.speedRange);
                if ( ma.random.nextInt(2) % 2 == 1 )
                    ma.velocityX = -ma.velocityX;
                ma.physicsHandler.setVelocity( ma.velocityX, ma.velocityY );
                ma.angle = (float)(((float)Math.atan2( ma.velocityY, ma.velocityX )) * 57.29577951308232);
                ma.player.setRotation( ma.angle + ma.rotationOffset );
            }
            else if ( (ma.player.getY() > ((800 - ma.spriteHeight * ma.player.getScaleY()) - yBottomOffset)) && ( ma.velocityY > 0.0f ) )
            {
                ma.velocityY = -ma.baseSpeed - ma.random.nextInt(ma.speedRange);
                ma.velocityX = ma.baseSpeed + ma.random.nextInt(ma.speedRange);
                if ( ma.random.nextInt(2) % 2 == 1 )
                    ma.velocityX = -ma.velocityX;
                ma.physicsHandler.setVelocity( ma.velocityX, ma.velocityY );
                ma.angle = (float)(((float)Math.atan2( ma.velocityY, ma.velocityX )) * 57.29577951308232);
                ma.player.setRotation( ma.angle + ma.rotationOffset );
            }
        }

        // Lets the base AnimatedSprite advance its animation and registered handlers for this
        // frame after the velocity has been set.
        super.onManagedUpdate(pSecondsElapsed);
    }
}
