package dialogs;

import android.content.Context;
import android.graphics.Color;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

import scenes.ChoiceCallback;

/**
 * An in-scene question with three answers, drawn over the parent scene on a 480x800 layout. The
 * title and the answers are centred and shrunk to fit the width. Touching an answer removes the
 * dialog from the scene and reports the answer's index, 0 to 2.
 */
public final class AlertDialogScene extends Entity {
    static final String[] CHOICES = {"YES", "NO", "LATER"};

    final Scene parent;
    final ChoiceCallback callback;
    final Text[] choices = new Text[CHOICES.length];

    public AlertDialogScene(Context context, String title, Font font, Scene parent, int theme, ChoiceCallback callback) {
        this.parent = parent;
        this.callback = callback;
        VertexBufferObjectManager vbom = ((BaseGameActivity) context).getVertexBufferObjectManager();
        setZIndex(100);
        addLine(new Text(0, 200, font, title, title.length(), vbom), theme);
        for (int i = 0; i < CHOICES.length; i++) {
            final int choice = i;
            choices[i] = new Text(0, 350 + 120 * i, font, CHOICES[i], CHOICES[i].length(), vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent event, float localX, float localY) {
                    if (event.isActionDown()) {
                        choose(choice);
                    }
                    return true;
                }
            };
            addLine(choices[i], theme);
            parent.registerTouchArea(choices[i]);
        }
    }

    private void addLine(Text text, int color) {
        // Same fit rule as the game's centred texts: at most 95% of the 480 width.
        float scale = Math.min(1.0F, 480 * 0.95F / text.getWidth());
        text.setScaleCenter(text.getWidth() / 2, text.getHeight() / 2);
        text.setScale(scale);
        text.setPosition(240 - text.getWidth() / 2, text.getY());
        text.setColor(Color.red(color) / 255F, Color.green(color) / 255F, Color.blue(color) / 255F);
        attachChild(text);
    }

    final void choose(int choice) {
        for (Text text : choices) {
            parent.unregisterTouchArea(text);
        }
        detachSelf();
        callback.onChoiceMade(choice);
    }
}
