package app.player.callback;

import com.ralviria.recordlib.service.util.LVRTCCode;

/**
 * A player's callbacks: open and close, and the playback events KewlPlayerVideoHolder reports.
 */
public interface PlayerCallback {
    void onOpen();

    void onClose();

    /**
     * The source is loaded and can play.
     */
    void onPrepared();

    void onInfo(int what, int extra);

    void onError(int what, int extra, LVRTCCode code);

    void onCompletion();

    void onProgress(long positionMs, long durationMs);
}
