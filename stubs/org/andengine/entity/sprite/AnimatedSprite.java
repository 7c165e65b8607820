// Stand-in for AndEngine: a sprite showing one tile of a tiled region, animated over time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The animation advances in onManagedUpdate by the elapsed seconds: frame i of animate's arrays
 * shows tile frameIndices[i] for frameDurations[i] milliseconds. A looping animation wraps; a
 * one-shot animation stops on its last frame.
 */
public class AnimatedSprite extends Sprite {
    private final int tileCount;
    private int currentTileIndex;
    private long[] frameDurations;
    private int[] frameIndices;
    private boolean loop;
    private boolean animationRunning;
    private double animationMillis;

    /** Takes the size of one tile. */
    public AnimatedSprite(float x, float y, ITiledTextureRegion tiledTextureRegion,
            VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, tiledTextureRegion, vertexBufferObjectManager);
        // In this stub a null region gives a tile count of zero; AndEngine's constructor reads the
        // region's size and throws.
        tileCount = tiledTextureRegion == null ? 0 : tiledTextureRegion.getTileCount();
    }

    public AnimatedSprite(float x, float y, float width, float height,
            ITiledTextureRegion tiledTextureRegion, VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, width, height, tiledTextureRegion, vertexBufferObjectManager);
        tileCount = tiledTextureRegion == null ? 0 : tiledTextureRegion.getTileCount();
    }

    public int getTileCount() {
        return tileCount;
    }

    public int getCurrentTileIndex() {
        return currentTileIndex;
    }

    public void setCurrentTileIndex(int tileIndex) {
        currentTileIndex = tileIndex;
    }

    /** Plays frameIndices[i] for frameDurations[i] ms each, from the first frame. */
    public void animate(long[] frameDurations, int[] frameIndices, boolean loop) {
        if (frameDurations.length != frameIndices.length || frameDurations.length == 0) {
            throw new IllegalArgumentException("frameDurations and frameIndices must be non-empty and of one length");
        }
        this.frameDurations = frameDurations.clone();
        this.frameIndices = frameIndices.clone();
        this.loop = loop;
        animationMillis = 0;
        animationRunning = true;
        currentTileIndex = frameIndices[0];
    }

    public void stopAnimation() {
        animationRunning = false;
    }

    public void stopAnimation(int tileIndex) {
        animationRunning = false;
        currentTileIndex = tileIndex;
    }

    @Override
    protected void onManagedUpdate(float secondsElapsed) {
        if (animationRunning) {
            advanceAnimation(secondsElapsed);
        }
        super.onManagedUpdate(secondsElapsed);
    }

    private void advanceAnimation(float secondsElapsed) {
        long total = 0;
        for (long d : frameDurations) {
            total += d;
        }
        animationMillis += secondsElapsed * 1000.0;
        double t = animationMillis;
        if (total <= 0 || (!loop && t >= total)) {
            currentTileIndex = frameIndices[frameIndices.length - 1];
            animationRunning = false;
            return;
        }
        t %= total;
        for (int i = 0; i < frameDurations.length; i++) {
            if (t < frameDurations[i]) {
                currentTileIndex = frameIndices[i];
                return;
            }
            t -= frameDurations[i];
        }
        currentTileIndex = frameIndices[frameIndices.length - 1];
    }
}
