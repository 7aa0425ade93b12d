/*
 * Starts playback as soon as the media is prepared, then marks the chat adapter's host as playing.
 * A non-null callback must be a LetterChatAdapter.AudioCallback.
 */
package app.letter.chat;

import android.media.MediaPlayer;

import com.app.letter.view.chat.LetterChatAdapter;

public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VoicePlayer owner;

    public PlayerPreparedListener(VoicePlayer voicePlayer) {
        owner = voicePlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.mediaPlayer.start();
        if(owner.callback != null) {
            LetterChatAdapter.updateHostState(((LetterChatAdapter.AudioCallback) owner.callback).adapter, true);
        }

    }
}
