/*
 * When playback finishes, marks the KoLVideoFragment as closed and then dismisses it, so isClosed
 * already reads true when dismiss() is called.
 */
package app.match.callback;

import android.media.MediaPlayer;

import com.app.audio.match.view.KoLVideoFragment;

public class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final KoLVideoFragment fragment;

    public MediaCompletionListener(KoLVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        fragment.isClosed = true;
        fragment.dismiss();
    }
}
