// Stand-in for AndEngine: holds the scene and update handlers and runs updates on the main looper.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While started, a main-looper Handler calls onUpdate every TICK_MILLIS ms of
 * SystemClock.uptimeMillis, passing the seconds really elapsed since the previous tick; so a
 * Robolectric test drives the game with shadowOf(getMainLooper()).idleFor(...). onUpdate runs the
 * engine's update handlers, then the current scene's onUpdate. Touches on the render view
 * (onTouch) are converted to camera units and handed to the current scene at once.
 */
public class Engine implements View.OnTouchListener {
    public static final long TICK_MILLIS = 20;

    private final Camera camera;
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final SoundManager soundManager = new SoundManager();
    private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
    private final List<IUpdateHandler> updateHandlers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private volatile Scene scene;
    private boolean running;
    private long lastTickMillis;

    public Engine(EngineOptions engineOptions) {
        this.camera = engineOptions.getCamera();
    }

    public Camera getCamera() {
        return camera;
    }

    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public FontManager getFontManager() {
        return fontManager;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    public void registerUpdateHandler(IUpdateHandler updateHandler) {
        updateHandlers.add(updateHandler);
    }

    /** Safe to call from inside an update (the handler is not run again). */
    public boolean unregisterUpdateHandler(IUpdateHandler updateHandler) {
        return updateHandlers.remove(updateHandler);
    }

    /** One engine tick: update handlers, then the current scene. */
    public void onUpdate(float secondsElapsed) {
        for (IUpdateHandler updateHandler : updateHandlers) {
            if (updateHandlers.contains(updateHandler)) {
                updateHandler.onUpdate(secondsElapsed);
            }
        }
        Scene current = scene;
        if (current != null) {
            current.onUpdate(secondsElapsed);
        }
    }

    /** Starts the update loop on the main looper (no-op when running). */
    public void start() {
        if (running) {
            return;
        }
        running = true;
        lastTickMillis = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MILLIS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void tick() {
        if (!running) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float seconds = (now - lastTickMillis) / 1000f;
        lastTickMillis = now;
        handler.postDelayed(tick, TICK_MILLIS);
        onUpdate(seconds);
    }

    /**
     * A MotionEvent on the render view: x * cameraWidth / viewWidth, y * cameraHeight / viewHeight
     * (raw coordinates when the view has no size yet), then the current scene's dispatch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        if (camera != null && view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            x = camera.getXMin() + x * camera.getWidth() / view.getWidth();
            y = camera.getYMin() + y * camera.getHeight() / view.getHeight();
        }
        onTouchEvent(new TouchEvent(x, y, motionEvent.getActionMasked(), motionEvent));
        return true;
    }

    /** Hands a touch in camera units to the current scene; returns whether it was consumed. */
    public boolean onTouchEvent(TouchEvent touchEvent) {
        Scene current = scene;
        return current != null && current.onSceneTouchEvent(touchEvent);
    }
}
