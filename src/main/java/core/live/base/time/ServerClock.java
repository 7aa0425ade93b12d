package core.live.base.time;

/**
 * The server's clock as seen from this device: local time plus offsetMs, once synced has been set.
 */
public class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public volatile boolean synced;
    public volatile long offsetMs;

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    /**
     * Server time now, in ms; local time while the clock is not synced.
     */
    public static long getServerTimeMs() {
        ServerClock clock = INSTANCE;
        return System.currentTimeMillis() + (clock.synced ? clock.offsetMs : 0L);
    }
}
