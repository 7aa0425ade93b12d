/*
 * Resets the shared player after a playback error and forwards the error with the current path.
 * Returning false makes MediaPlayer also call its completion listener.
 */
package app.letter.chat;

import android.media.MediaPlayer;

public class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final VoicePlayer owner;

    public PlayerErrorListener(VoicePlayer voicePlayer) {
        owner = voicePlayer;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        owner.mediaPlayer.reset();
        if(owner.callback != null) {
            owner.callback.onPlaybackError(owner.currentPath, mp, what, extra);
        }

        return false;
    }
}
