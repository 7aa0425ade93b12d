/*
 * Starts playback as soon as the MediaPlayer is prepared, then sizes the fragment's progress bar
 * to the clip length and shows that length as minutes and seconds.
 */
package app.match.callback;

import android.media.MediaPlayer;

import com.app.audio.match.view.KoLVideoFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final KoLVideoFragment fragment;

    public MediaPreparedListener(KoLVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        fragment.progressBar.setMax(mediaPlayer.getDuration());
        // The duration is in milliseconds and is formatted as a Date in UTC so that no local zone
        // offset is added; for example, 95000 ms shows as 01:35.
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        fragment.timeText.setText(format.format(new Date(mediaPlayer.getDuration())));
    }
}
