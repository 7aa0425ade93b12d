package app.report.state;

/**
 * Four static ping tallies shared across the process, each starting at zero.
 */
public final class PingCounters {
    public static int pingSuccessCount = 0;
    public static int pingFailCount = 0;
    public static int pingRetryCount = 0;
    public static int pingTimeoutCount = 0;
}
