/*
 * Holds one voice recording's MediaRecorder, its start time and muted-volume state, plus path
 * helpers. Stopping by the caller, by the duration limit or by the error listener ends with
 * restoreVolume. That call puts back the music volume saved in previousVolume when isMuted is set.
 */
package app.letter.chat;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.text.TextUtils;

import app.context.AppContext;
import app.common.helper.CommonHelper;

import java.io.File;

public class VoiceRecorder {
    public MediaRecorder recorder;
    public long startTime;
    public boolean isMuted = false;
    public int previousVolume = 0;
    public RecordCallback callback;
    /**
     * Taken when the object is built, so AppContext.application must be set first.
     */
    public AudioManager audioManager = (AudioManager) AppContext.application.getSystemService(Context.AUDIO_SERVICE);
    //录音最长时长(毫秒)
    public static final long MAX_DURATION = 60 * 1000;

    /**
     * Empty or null gives just the separator, and a path already ending in it is returned as is.
     * Otherwise one is appended, so data/voice becomes data/voice/ where the separator is a slash.
     */
    public static String ensureTrailingSeparator(String str) {
        return TextUtils.isEmpty(str) ? File.separator :
                (str.charAt(str.length() - 1) != File.separatorChar ? CommonHelper.builderOfString(str).append(File.separatorChar).toString() : str);
    }

    /**
     * Makes sure the directory exists and returns its path with a trailing separator, or null
     * when it cannot be created.
     */
    public static String ensureDir(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File file = new File(dir);
        if (!file.isDirectory() && !file.mkdirs()) {
            return null;
        }
        return ensureTrailingSeparator(dir);
    }

    /**
     * Listeners are cleared before stop so neither one fires for this stop. The callback gets the
     * milliseconds elapsed since startTime, and only when isNormally is true.
     */
    public void stop(boolean isNormally) {
        try {
            if (recorder != null) {
                recorder.setOnInfoListener(null);
                recorder.setOnErrorListener(null);
                recorder.stop();
                if (callback != null && isNormally) {
                    callback.onRecordStopped(System.currentTimeMillis() - startTime);
                }
            }

            restoreVolume();
        } catch (Exception e) {
            e.printStackTrace();
            // If stop throws, the recorder reference is dropped, so a later stop only restores the
            // volume.
            recorder = null;
            restoreVolume();
        }

    }

    /**
     * 还原外放
     */
    public final void restoreVolume() {
        try {
            // isMuted is cleared first, so repeated calls restore the volume at most once.
            if (isMuted) {
                isMuted = false;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, previousVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public interface RecordCallback {
        void onRecordStopped(long mill);

        void onRecordError(int error);
    }

}
