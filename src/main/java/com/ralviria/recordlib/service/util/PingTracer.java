package com.ralviria.recordlib.service.util;

/**
 * Times the connection to Google and to three live hosts and reports the four delays to a
 * PingCallback. stop() ends the trace; the callback stops it as soon as a result arrives.
 */
public class PingTracer {

    /**
     * Gets the delays of one trace, Google first, then the three live hosts.
     */
    public interface PingCallback {
        void onPingResult(long googleDelay, long liveDelay0, long liveDelay1, long liveDelay2);
    }

    public volatile boolean stopped;

    public void stop() {
        stopped = true;
    }
}
