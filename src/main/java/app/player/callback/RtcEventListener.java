/*
 * Listener for a connection's events: connecting, video size, coded events with an LVRTCCode,
 * pause, resume and progress.
 */
package app.player.callback;

import com.ralviria.recordlib.service.util.LVRTCCode;

public interface RtcEventListener {
    void onConnected();

    void onVideoSize(int width, int height);

    void onRtcEvent(int event, int value, LVRTCCode code);

    void onPause();

    void onResume();

    void onProgress(long current, long total);
}
