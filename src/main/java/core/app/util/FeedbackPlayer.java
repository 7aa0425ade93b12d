package core.app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * The short sound the letter chat plays when the user sends a message. It is not played while the
 * ringer is silent or on vibrate.
 */
public class FeedbackPlayer {

    /** Length of the send sound in milliseconds. */
    public static final int DURATION_MS = 80;

    public static volatile FeedbackPlayer instance;

    public final Context context;

    public FeedbackPlayer(Context context) {
        this.context = context;
    }

    public static FeedbackPlayer get(Context context) {
        if (instance == null) {
            synchronized (FeedbackPlayer.class) {
                if (instance == null) {
                    instance = new FeedbackPlayer(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }

    public void play() {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null || audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        ToneGenerator tone = null;
        try {
            tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME / 2);
            tone.startTone(ToneGenerator.TONE_PROP_ACK, DURATION_MS);
        } catch (RuntimeException e) {
            // No tone generator is available (audio busy); the message is sent without a sound.
            if (tone != null) {
                tone.release();
            }
            return;
        }
        final ToneGenerator playing = tone;
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                playing.release();
            }
        }, DURATION_MS + 50);
    }
}
