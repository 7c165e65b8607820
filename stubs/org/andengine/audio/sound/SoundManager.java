// Stand-in for AndEngine: holder for sounds (plain object, nothing is played).
package org.andengine.audio.sound;

public class SoundManager {
}
