/*
 * Frees the player's native resources when playback ends. A player released this way cannot be
 * started again.
 */
package app.login;

import android.media.MediaPlayer;

/**
 * Releases the player once its sound has played to the end.
 */
public class ReleaseOnCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
    }
}
