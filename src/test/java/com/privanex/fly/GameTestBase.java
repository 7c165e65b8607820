package com.privanex.fly;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.ump.ConsentInformation;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Launches MainActivity under Robolectric and drives it as a user would: the engine's clock, the
 * app's own threads, touches on the render view and dialog buttons.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void resetStandIns() {
        com.google.firebase.analytics.FirebaseAnalytics.events.clear();
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.remoteValues.clear();
        com.google.android.gms.ads.MobileAds.failLoads = false;
        com.unity3d.ads.UnityAds.failLoads = false;
        com.yandex.mobile.ads.common.MobileAds.failLoads = false;
        ConsentInformation.status = ConsentInformation.ConsentStatus.NOT_REQUIRED;
        ConsentInformation.formAvailable = false;
        ConsentInformation.failUpdate = false;
        ads.AdPanel.failLoads = false;
        promo.PromoAdManager.failLoads = false;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    /** Launches the app with a stored consent mode (null: first launch) and runs it to its first screen. */
    void launch(Integer consentMode) {
        if (consentMode != null) {
            prefs().edit().putInt("consentMode", consentMode).commit();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        pumpUntil(() -> activity.startScene != null, 5000);
    }

    /** Launches with a stored consent mode and waits until the start scene is shown. */
    void launchToStartScene(int consentMode) {
        launch(consentMode);
        pumpUntil(() -> activity.mEngine.getScene() == activity.startScene, 5000);
        pump(300);
    }

    /** Runs the engine's clock and the main looper while the app's threads run in real time. */
    void pump(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            step();
        }
    }

    void pumpUntil(BooleanSupplier condition, long realMillis) {
        long end = System.currentTimeMillis() + realMillis;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Sends a touch to the render view at a point in camera units (480x800). */
    void touch(int action, float x, float y) {
        View view = activity.mRenderSurfaceView;
        float sx = view.getWidth() > 0 ? view.getWidth() / 480f : 1f;
        float sy = view.getHeight() > 0 ? view.getHeight() / 800f : 1f;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps the middle of an entity given in scene coordinates. */
    void tapEntity(IEntity entity, float width, float height) {
        tap(entity.getX() + width / 2, entity.getY() + height / 2);
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks the text view of the latest dialog that shows the given text. */
    static void clickText(String text) {
        TextView view = findText(dialog().getWindow().getDecorView(), text);
        assertTrue("no text " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void clickButton(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
