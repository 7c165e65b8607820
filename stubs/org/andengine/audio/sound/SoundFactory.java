// Stand-in for AndEngine: creates sounds from assets (the asset must exist).
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {
    private SoundFactory() {
    }

    /** Opens the asset to check it exists (IOException if not) and returns a Sound for it. */
    public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String assetPath)
            throws IOException {
        InputStream in = context.getAssets().open(assetPath);
        in.close();
        return new Sound(soundManager, assetPath);
    }
}
