// Stand-in for AndEngine: a text label sized from its font (nothing is drawn).
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Size: each character is 0.6 x the font size wide, the widest line counts; each line is one
 * font size high. The text may never be longer than the capacity given to the constructor.
 */
public class Text extends RectangularShape {
    private static final float CHARACTER_WIDTH_FACTOR = 0.6f;

    private final Font font;
    private final int charactersMaximum;
    private final VertexBufferObjectManager vertexBufferObjectManager;
    private CharSequence text;

    public Text(float x, float y, Font font, CharSequence text, int charactersMaximum,
            VertexBufferObjectManager vertexBufferObjectManager) {
        super(x, y, measureWidth(font, text), measureHeight(font, text));
        this.font = font;
        this.charactersMaximum = charactersMaximum;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        setText(text);
    }

    /** The capacity is the length of the first text. */
    public Text(float x, float y, Font font, CharSequence text,
            VertexBufferObjectManager vertexBufferObjectManager) {
        this(x, y, font, text, text.length(), vertexBufferObjectManager);
    }

    public CharSequence getText() {
        return text;
    }

    /** Changes the text and the size; throws OutOfCharactersException past the capacity. */
    public void setText(CharSequence text) {
        if (text.length() > charactersMaximum) {
            throw new OutOfCharactersException("Text '" + text + "' is longer than the capacity of "
                    + charactersMaximum + " characters.");
        }
        this.text = text;
        setSize(measureWidth(font, text), measureHeight(font, text));
    }

    public Font getFont() {
        return font;
    }

    public VertexBufferObjectManager getVertexBufferObjectManager() {
        return vertexBufferObjectManager;
    }

    private static float measureWidth(Font font, CharSequence text) {
        int longest = 0;
        for (String line : text.toString().split("\n", -1)) {
            longest = Math.max(longest, line.length());
        }
        return font == null ? 0 : longest * font.getSize() * CHARACTER_WIDTH_FACTOR;
    }

    private static float measureHeight(Font font, CharSequence text) {
        int lines = text.toString().split("\n", -1).length;
        return font == null ? 0 : lines * font.getLineHeight();
    }
}
