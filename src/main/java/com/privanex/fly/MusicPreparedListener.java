/*
 * Runs once the music player finishes preparing: it marks the music as ready, loops it, hides the
 * options overlay and sets the volume from musicOn.
 */
package com.privanex.fly;

final class MusicPreparedListener implements android.media.MediaPlayer.OnPreparedListener
{
    final MainActivity activity;

    MusicPreparedListener( MainActivity mainActivity )
    {
        activity = mainActivity;
    }

    @Override
    public void onPrepared(android.media.MediaPlayer mp)
    {
        try
        {
            // musicPrepared is set first so it stays true even if a later step throws.
            activity.musicPrepared = true;
            activity.musicPlayer.setLooping(true);
            activity.optionsScene.hiddenOverlay.setVisible(false);
            // Muting uses volume 0 instead of pausing; any exception above, such as one from a
            // null optionsScene, skips the remaining steps silently.
            if ( activity.musicOn == false )
                activity.musicPlayer.setVolume(0.0f, 0.0f);
            else
                activity.musicPlayer.setVolume(1.0f, 1.0f);
        }
        catch(Exception e)
        {

        }
    }
}
