// Stand-in for the in-house promo SDK: a full-screen promo panel shown on a scene; nothing is fetched.
package ads;

import android.util.Log;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * States: load() makes it loading; a moment later (posted on the main looper) the creative is
 * "loaded", and then it is both complete and ready (isComplete() == isReady() == true; the stand-in
 * has one creative, so the two states come together). With failLoads set, the load ends not
 * ready and calls listener.onWarning("promo_load_failed", ...). A show keeps it loaded.
 *
 * Showing: show...() (when ready) makes the panel child visible: a sprite on the rectangle region
 * covering the 480x800 screen, with the promo sprite centred on it, and registers the panel as a
 * touch area on the scene this AdPanel is attached to (else the scene given to the constructor).
 * A touch-down on the shown panel closes it: it is hidden and unregistered, then
 * listener.onAdClosed() and, for showHomeFirst/showHomeSecond, listener.onAdDismissed().
 * resume() hides a still-shown panel without callbacks. Calls from other threads run on the main
 * looper.
 */
public class AdPanel extends Entity {
    /** Set by a test's own call: every load fails. Tests reset it themselves. */
    public static boolean failLoads;

    public static final float SCREEN_WIDTH = 480;
    public static final float SCREEN_HEIGHT = 800;
    private static final String TAG = "AdPanel";

    private final Scene scene;
    private final AdEventListener listener;
    private final PromoLoad promoLoad = new PromoLoad();
    private final Sprite panel;
    private boolean showing;
    private boolean homeShow;
    private int stage;
    private int subStage;

    public AdPanel(Font font, ITextureRegion promoRegion, ITextureRegion rectRegion, Scene scene,
            AdEventListener listener) {
        this.scene = scene;
        this.listener = listener;
        panel = new Sprite(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT, rectRegion, null) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
                if (event.isActionDown()) {
                    close();
                }
                return true;
            }
        };
        panel.setVisible(false);
        Sprite promo = new Sprite(0, 0, promoRegion, null);
        promo.setPosition((SCREEN_WIDTH - promo.getWidth()) / 2, (SCREEN_HEIGHT - promo.getHeight()) / 2);
        panel.attachChild(promo);
        attachChild(panel);
    }

    public boolean isLoading() {
        return promoLoad.isLoading();
    }

    /** True once a load has succeeded. */
    public boolean isComplete() {
        return promoLoad.isLoaded();
    }

    /** True once a load has succeeded (the same moment as isComplete). */
    public boolean isReady() {
        return promoLoad.isLoaded();
    }

    public boolean isShowing() {
        return showing;
    }

    public void load() {
        promoLoad.load(() -> failLoads, listener, "stage_" + stage + "_" + subStage);
    }

    public void resume() {
        promoLoad.onMain(this::hidePanel);
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getStage() {
        return stage;
    }

    public void setSubStage(int subStage) {
        this.subStage = subStage;
    }

    public int getSubStage() {
        return subStage;
    }

    public void showHomeFirst() {
        show(true);
    }

    public void showHomeSecond() {
        show(true);
    }

    public void showExitFirst() {
        show(false);
    }

    public void showExitSecond() {
        show(false);
    }

    private void show(boolean home) {
        promoLoad.onMain(() -> {
            if (!promoLoad.isLoaded()) {
                Log.w(TAG, "show before a load finished: ignored");
                return;
            }
            hidePanel();
            homeShow = home;
            showing = true;
            panel.setVisible(true);
            touchScene().registerTouchArea(panel);
        });
    }

    private void close() {
        if (!showing) {
            return;
        }
        hidePanel();
        listener.onAdClosed();
        if (homeShow) {
            listener.onAdDismissed();
        }
    }

    private void hidePanel() {
        if (showing) {
            showing = false;
            panel.setVisible(false);
            touchScene().unregisterTouchArea(panel);
        }
    }

    private Scene touchScene() {
        for (IEntity e = getParent(); e != null; e = e.getParent()) {
            if (e instanceof Scene) {
                return (Scene) e;
            }
        }
        return scene;
    }
}
