// Stand-in for AndEngine: a loaded sound effect; play() only counts plays.
package org.andengine.audio.sound;

public class Sound {
    private final SoundManager soundManager;
    private int playCount;

    public Sound(SoundManager soundManager, String assetPath) {
        this.soundManager = soundManager;
    }

    public void play() {
        playCount++;
    }

    /** Number of play() calls so far. */
    public int getPlayCount() {
        return playCount;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
