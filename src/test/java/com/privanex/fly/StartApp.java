/*
 * Runs the app once with no assertions and prints what it shows. An optional consentMode system
 * property is stored before launch. Then 300 steps, each 20 ms of main-looper time plus a 5 ms
 * real sleep, let the engine clock and the app's own threads advance. Afterwards it prints the
 * scene name, an indented tree of the visible scene entities with position and, where the type has
 * them, size, tile index and text. Finally it prints the texts and buttons of the latest dialog if
 * that dialog is still showing.
 */
package com.privanex.fly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (see README): launches MainActivity in its host, lets start-up run on the
 * engine's clock and prints what is on screen. -DconsentMode=N starts with that mode stored.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws InterruptedException {
        String mode = System.getProperty("consentMode");
        // Without the property nothing is written, so any consentMode already stored decides; a
        // value that is not an integer throws NumberFormatException.
        if (mode != null) {
            GameTestBase.prefs().edit().putInt("consentMode", Integer.parseInt(mode)).commit();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About 6 s of looper time in all; the short real sleeps let threads that run in real time
        // progress between steps.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        System.out.println("Scene: " + activity.currentSceneName);
        print(activity.mEngine.getScene(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth first and adds two spaces of indent per level; an invisible entity is
     * skipped together with all its children.
     */
    static void print(IEntity entity, String indent) {
        for (int i = 0; i < entity.getChildCount(); i++) {
            IEntity child = entity.getChildByIndex(i);
            if (!child.isVisible()) {
                continue;
            }
            StringBuilder line = new StringBuilder(indent).append(child.getClass().getSimpleName())
                    .append(" at (").append(child.getX()).append(", ").append(child.getY()).append(")");
            if (child instanceof RectangularShape) {
                RectangularShape shape = (RectangularShape) child;
                line.append(" size ").append(shape.getWidth()).append("x").append(shape.getHeight());
            }
            if (child instanceof AnimatedSprite) {
                line.append(" tile ").append(((AnimatedSprite) child).getCurrentTileIndex());
            }
            if (child instanceof Text) {
                line.append(" \"").append(((Text) child).getText()).append("\"");
            }
            System.out.println(line);
            print(child, indent + "  ");
        }
    }

    /**
     * Button is tested before TextView because it is a TextView: buttons print in brackets, and
     * non-empty text views print trimmed. Only views that are neither are searched as groups, and
     * a view that is not VISIBLE is skipped with all its children.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
