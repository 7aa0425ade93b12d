package app.push.common.util;

/**
 * The push module's configuration; its handlers take the one instance before they process a
 * message.
 */
public class PushConfig {
    private static final PushConfig INSTANCE = new PushConfig();

    public static PushConfig getInstance() {
        return INSTANCE;
    }

    private PushConfig() {
    }
}
