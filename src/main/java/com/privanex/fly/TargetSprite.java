/*
 * Each frame it tests whether it overlaps the activity's player. On overlap, while a spot is
 * placed, it stops the player's movement, hides the scene's spotSprite and clears spriteCreated,
 * so SceneTouchListener accepts the next touch.
 */
package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class TargetSprite extends Sprite {
    final GameScene2 owner;

    TargetSprite(GameScene2 scene, ITextureRegion textureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(0.0f, 0.0f, textureRegion, vertexBufferObjectManager);
        this.owner = scene;
    }

    @Override
    protected final void onManagedUpdate(float secondsElapsed) {
        GameScene2 scene = this.owner;
        // Runs every frame. Clearing spriteCreated makes the catch fire once per placed spot, not
        // on every overlapping frame.
        if (collidesWith(scene.activity.player)) {
            MainActivity mainActivity = scene.activity;
            if (mainActivity.spriteCreated) {
                mainActivity.stopMoving();
                this.owner.spotSprite.setVisible(false);
                this.owner.activity.spriteCreated = false;
            }
        }
    }
}
