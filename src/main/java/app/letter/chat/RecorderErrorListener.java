/*
 * On any recorder error, reports error code -1 to the recording callback if one is set. It then
 * restores the music volume if recording had muted it.
 */
package app.letter.chat;

import android.media.MediaRecorder;

public class RecorderErrorListener implements MediaRecorder.OnErrorListener {

    public final VoiceRecorder owner;

    public RecorderErrorListener(VoiceRecorder recorder) {
        owner = recorder;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (owner.callback != null) {
            owner.callback.onRecordError(-1);
        }
        owner.restoreVolume();
    }
}
