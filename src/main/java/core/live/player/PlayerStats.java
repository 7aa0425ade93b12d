package core.live.player;

import android.os.SystemClock;

/**
 * Figures of one playback, from setting its source on. Times are SystemClock.elapsedRealtime() values, 0 while
 * not reached. Tracking starts when startTime is set after reset().
 */
public class PlayerStats {

    public String playUrl = "";
    public long startTime;
    public long preparedTime;
    public long firstFrameTime;
    public long tcpOpenTime;
    public long httpOpenTime;
    public long httpOpenEndTime;
    public long trafficBytes;
    public long audioRenderStartTime;
    public long videoSeekRenderTime;
    public long audioSeekRenderTime;

    /**
     * SEI (the sender's time stamp carried in the stream): local receive time of the first one, its "et" stamp,
     * and how many arrived.
     */
    public long firstSeiTime;
    public long firstSeiTimestamp;
    public int seiCount;

    /**
     * Live delay, server time minus the sender's stamp: the last one, their running average and how many went
     * into it, and the delay of the first frame.
     */
    public long keyFrameDelay;
    public long keyFrameAvgDelay;
    public long keyFrameDelayCount;
    public long firstFrameDelay;

    /**
     * Stalls after the first frame: how many, the start of the one in progress, and their total length.
     */
    public long blockCount;
    public long blockStartTime;
    public long blockDuration;

    public boolean isTracking() {
        return startTime > 0;
    }

    public void reset() {
        playUrl = "";
        startTime = 0;
        preparedTime = 0;
        firstFrameTime = 0;
        tcpOpenTime = 0;
        httpOpenTime = 0;
        httpOpenEndTime = 0;
        trafficBytes = 0;
        audioRenderStartTime = 0;
        videoSeekRenderTime = 0;
        audioSeekRenderTime = 0;
        firstSeiTime = 0;
        firstSeiTimestamp = 0;
        seiCount = 0;
        keyFrameDelay = 0;
        keyFrameAvgDelay = 0;
        keyFrameDelayCount = 0;
        firstFrameDelay = 0;
        blockCount = 0;
        blockStartTime = 0;
        blockDuration = 0;
    }

    /**
     * Records the first frame's time once per playback.
     */
    public void onFirstFrame() {
        if (isTracking() && firstFrameTime == 0) {
            firstFrameTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Buffering before the first frame is the initial load, not a stall.
     */
    public boolean canCountBlock() {
        return firstFrameTime > 0;
    }

    public boolean shouldReportBuffering() {
        return firstFrameTime > 0;
    }

    /**
     * Closes the stall in progress, if any, adding its length to blockDuration.
     */
    public void endBlock() {
        if (blockStartTime > 0) {
            blockDuration += SystemClock.elapsedRealtime() - blockStartTime;
            blockStartTime = 0;
        }
    }
}
