// Stand-in for AndEngine: the activity that creates the engine and runs the game's life cycle.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

/**
 * onCreate: mEngine = new Engine(onCreateEngineOptions()), a RenderSurfaceView (MATCH_PARENT)
 * inside a FrameLayout as the content view, then, still inside onCreate, onCreateResources ->
 * onCreateScene -> (engine.setScene(scene)) onPopulateScene, each started by the previous
 * callback. onResume -> onResumeGame starts the engine's update loop; onPause -> onPauseGame
 * and onDestroy stop it. mEngine and mRenderSurfaceView are public: the game's other classes
 * read them.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
    public Engine mEngine;
    public RenderSurfaceView mRenderSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EngineOptions engineOptions = onCreateEngineOptions();
        mEngine = new Engine(engineOptions);
        applyEngineOptions(engineOptions);
        mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(mRenderSurfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The whole chain runs here, inside onCreate; AndEngine starts it only once the GL surface
        // has been created.
        onCreateGame();
    }

    private void applyEngineOptions(EngineOptions engineOptions) {
        if (engineOptions == null) {
            return;
        }
        if (engineOptions.isFullscreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Only the two fixed orientations are applied; any other ScreenOrientation leaves the
        // activity's orientation unchanged, whereas AndEngine also maps the sensor orientations.
        if (engineOptions.getScreenOrientation() == ScreenOrientation.PORTRAIT_FIXED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (engineOptions.getScreenOrientation() == ScreenOrientation.LANDSCAPE_FIXED) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    private void onCreateGame() {
        final OnPopulateSceneCallback onPopulateSceneCallback = () -> { };
        final OnCreateSceneCallback onCreateSceneCallback = scene -> {
            mEngine.setScene(scene);
            try {
                onPopulateScene(scene, onPopulateSceneCallback);
            } catch (Exception e) {
                fail("onPopulateScene", e);
            }
        };
        final OnCreateResourcesCallback onCreateResourcesCallback = () -> {
            try {
                onCreateScene(onCreateSceneCallback);
            } catch (Exception e) {
                fail("onCreateScene", e);
            }
        };
        try {
            onCreateResources(onCreateResourcesCallback);
        } catch (Exception e) {
            fail("onCreateResources", e);
        }
    }

    private static void fail(String step, Exception e) {
        Debug.e(e);
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new RuntimeException(step + " failed", e);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseGame();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEngine != null) {
            mEngine.stop();
        }
    }

    /** Starts the engine's update loop. */
    @Override
    public synchronized void onResumeGame() {
        if (mEngine != null) {
            mEngine.start();
        }
    }

    /** Stops the engine's update loop. */
    @Override
    public synchronized void onPauseGame() {
        if (mEngine != null) {
            mEngine.stop();
        }
    }

    public Engine getEngine() {
        return mEngine;
    }

    public TextureManager getTextureManager() {
        return mEngine.getTextureManager();
    }

    public FontManager getFontManager() {
        return mEngine.getFontManager();
    }

    public SoundManager getSoundManager() {
        return mEngine.getSoundManager();
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return mEngine.getVertexBufferObjectManager();
    }
}
