// Stand-in for AndEngine: the game's view; nothing is rendered, touches go to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
    public RenderSurfaceView(Context context) {
        super(context);
    }

    /** Touches on this view go to the engine's current scene. */
    public void setRenderer(Engine engine) {
        setOnTouchListener(engine);
    }
}
