/*
 * Shared holder for the chat's MediaPlayer, its callback and the path being played. The player
 * listeners read these fields through their owner to react to preparation, completion and errors.
 */
package app.letter.chat;

import android.media.MediaPlayer;

public class VoicePlayer {
    public MediaPlayer mediaPlayer;
    public PlayCallback callback;


    public static VoicePlayer instance;

    public static VoicePlayer getInstance() {
        if (instance == null) {
            synchronized (VoicePlayer.class) {
                if (instance == null) {
                    instance = new VoicePlayer();
                }
            }
        }
        return instance;
    }

    public String currentPath;

    /**
     * Returns false when no instance or player exists yet, so it can be called without creating
     * the singleton.
     */
    public static boolean isPlaying() {
        return instance != null && instance.mediaPlayer != null && instance.mediaPlayer.isPlaying();
    }

    /**
     * Does nothing unless audio is actually playing; the callback then receives the current path
     * and player.
     */
    public void stop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            if(callback != null) {
                String path = currentPath;
                MediaPlayer mp = mediaPlayer;
                callback.onPlaybackStopped(path, mp);
            }
        }
    }



    public interface PlayCallback {
        void onPlaybackStopped(String audioPath, MediaPlayer player);

        void onPlaybackError(String audioPath, MediaPlayer player, int what, int extra);
    }

}
