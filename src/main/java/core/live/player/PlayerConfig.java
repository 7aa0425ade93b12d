package core.live.player;

/**
 * Buffering and chase-up settings of a live player. Times are in ms unless named otherwise.
 */
public interface PlayerConfig {

    /**
     * Cache left when a chase (faster playback to catch up with the live edge) stops.
     */
    int getChaseStopCacheMs();

    float getMaxChaseSpeed();

    int getLastHighWaterMarkMs();

    /**
     * Whether to jump to the live edge rather than speed up towards it.
     */
    boolean isInstantChase();

    /**
     * The chase threshold for one stream host, in seconds.
     */
    int getHostChaseThresholdSeconds(String host);

    int getNextHighWaterMarkMs();

    boolean isChasingEnabled();

    /**
     * Cache above which a chase starts.
     */
    int getChaseThresholdMs();
}
