// Stand-in for the in-house promo SDK: a promo banner shown on the engine's current scene; nothing is fetched.
package promo;

import android.util.Log;

import ads.AdEventListener;
import ads.PromoLoad;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * load() makes it loaded a moment later (posted on the main looper); with failLoads set the load
 * ends not loaded and calls listener.onWarning("promo_load_failed", ...). show() and showIntro()
 * (when loaded) attach the banner, a sprite on the region, 480x60 at the top of the screen and
 * above the other children (z-index 100), to the engine's current scene and register it there
 * as a touch area. hide() detaches and unregisters it. A touch-down on the shown banner hides
 * it, then calls listener.onAdClosed() and listener.onAdDismissed(). Calls from other threads
 * run on the main looper.
 */
public class PromoAdManager {
    /** Set by a test's own call: every load fails. Tests reset it themselves. */
    public static boolean failLoads;

    public static final float BANNER_WIDTH = 480;
    public static final float BANNER_HEIGHT = 60;
    private static final String TAG = "PromoAdManager";

    private final BaseGameActivity activity;
    private final AdEventListener listener;
    private final PromoLoad promoLoad = new PromoLoad();
    private final Sprite banner;
    private Scene shownOn;
    private int initialStage;

    public PromoAdManager(BaseGameActivity activity, Font font, ITextureRegion region, AdEventListener listener) {
        this.activity = activity;
        this.listener = listener;
        banner = new Sprite(0, 0, BANNER_WIDTH, BANNER_HEIGHT, region,
                activity.getEngine() == null ? null : activity.getVertexBufferObjectManager()) {
            @Override
            public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
                if (event.isActionDown()) {
                    close();
                }
                return true;
            }
        };
        banner.setZIndex(100);
    }

    public void setInitialStage(int initialStage) {
        this.initialStage = initialStage;
    }

    public int getInitialStage() {
        return initialStage;
    }

    public boolean isLoaded() {
        return promoLoad.isLoaded();
    }

    public boolean isShowing() {
        return shownOn != null;
    }

    /** The banner sprite (attached to a scene while shown). */
    public Sprite getBanner() {
        return banner;
    }

    public void load() {
        promoLoad.load(() -> failLoads, listener, "stage_" + initialStage);
    }

    public void showIntro() {
        show();
    }

    public void show() {
        promoLoad.onMain(() -> {
            if (!promoLoad.isLoaded()) {
                Log.w(TAG, "show before a load finished: ignored");
                return;
            }
            Scene scene = activity.getEngine() == null ? null : activity.getEngine().getScene();
            if (scene == null) {
                return;
            }
            hideBanner();
            scene.attachChild(banner);
            scene.registerTouchArea(banner);
            shownOn = scene;
        });
    }

    public void hide() {
        promoLoad.onMain(this::hideBanner);
    }

    private void close() {
        if (shownOn == null) {
            return;
        }
        hideBanner();
        listener.onAdClosed();
        listener.onAdDismissed();
    }

    private void hideBanner() {
        Scene scene = shownOn;
        if (scene != null) {
            scene.unregisterTouchArea(banner);
            banner.detachSelf();
            shownOn = null;
        }
    }
}
