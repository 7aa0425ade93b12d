package im.messages;

/**
 * Holder of the IM client's debug switches. The flags live in memory only and are lost when the
 * process restarts.
 */
public class ImManager {

    private static final ImManager INSTANCE = new ImManager();

    /** Whether HTTP requests may go over the IM connection. */
    public static volatile boolean httpEnabled;

    public static ImManager getInstance() {
        return INSTANCE;
    }
}
