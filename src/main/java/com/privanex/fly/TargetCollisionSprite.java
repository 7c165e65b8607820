package com.privanex.fly;

final class TargetCollisionSprite extends org.andengine.entity.sprite.Sprite
{
    final MainActivity activity;

    TargetCollisionSprite(MainActivity mainActivity, org.andengine.opengl.texture.region.ITextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vertexBufferObjectManager)
    {
        super(0f,0f, textureRegion, vertexBufferObjectManager);
        activity = mainActivity;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed)
    {

        MainActivity ma = activity;

        // spriteCreated gates the catch so that it fires once; it is cleared below, so later frames
        // that still overlap do nothing.
        if ( collidesWith(ma.player) && ma.spriteCreated == true )
        {
            ma.stopMoving();
            ma.gameScene.spotSprite.setVisible(false);
            ma.spriteCreated = false;
        }
    }
}
