// Stand-in for AndEngine: whether the game uses music and sound (accepted, not kept).
package org.andengine.engine.options;

public class AudioOptions {
    public AudioOptions setNeedsMusic(boolean needsMusic) {
        return this;
    }

    public AudioOptions setNeedsSound(boolean needsSound) {
        return this;
    }
}
