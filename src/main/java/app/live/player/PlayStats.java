package app.live.player;

import android.os.SystemClock;

/**
 * Start-up timing of one audience playback, on the SystemClock.elapsedRealtime() clock: from the start of play
 * to the first frame. A playback counts as OK once its first frame came after its start.
 */
public class PlayStats {

    public long startMillis;
    public long endMillis;

    public boolean isStarted() {
        return startMillis > 0;
    }

    /**
     * Records the first frame once, and only for a started playback.
     */
    public void markFirstFrame() {
        if (isStarted() && endMillis == 0) {
            endMillis = SystemClock.elapsedRealtime();
        }
    }
}
