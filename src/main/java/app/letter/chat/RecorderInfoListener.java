/*
 * Stops recording when the recorder reports its maximum duration, then restores the volume; every
 * other info code is ignored.
 */
package app.letter.chat;

import android.media.MediaRecorder;

public class RecorderInfoListener implements MediaRecorder.OnInfoListener {

    public final VoiceRecorder owner;

    public RecorderInfoListener(VoiceRecorder recorder) {
        owner = recorder;
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            try {
                mr.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (owner.callback != null) {
                // Reports the fixed 60000 ms limit rather than a measured time, and does so even
                // when stop threw.
                owner.callback.onRecordStopped(VoiceRecorder.MAX_DURATION);
            }
            owner.restoreVolume();

        }
    }
}
