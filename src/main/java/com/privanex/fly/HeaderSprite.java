/*
 * Sprite fixed at y 350 with size 480 by 120; ProgressScene places its bars 20 below its bottom
 * edge, at 490.
 */
package com.privanex.fly;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

final class HeaderSprite extends Sprite {
    final ProgressScene scene;

    HeaderSprite(ProgressScene scene, float x, TextureRegion textureRegion,
      VertexBufferObjectManager vertexBufferObjectManager) {
      super(x, 350.0f, 480.0f, 120.0f, textureRegion, vertexBufferObjectManager);
      this.scene = scene;
    }
  }
