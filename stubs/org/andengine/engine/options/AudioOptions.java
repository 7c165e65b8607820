// Stand-in for AndEngine: whether the game uses music and sound (recorded only).
package org.andengine.engine.options;

public class AudioOptions {
    private boolean needsMusic;
    private boolean needsSound;

    public boolean needsMusic() {
        return needsMusic;
    }

    public AudioOptions setNeedsMusic(boolean needsMusic) {
        this.needsMusic = needsMusic;
        return this;
    }

    public boolean needsSound() {
        return needsSound;
    }

    public AudioOptions setNeedsSound(boolean needsSound) {
        this.needsSound = needsSound;
        return this;
    }
}
