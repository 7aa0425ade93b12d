package app.push.log;

/**
 * The push module's debug log. Its callers take the one instance and write their lines to
 * LogHelper under the tag "GCMlogCustom".
 */
public class DebugLogger {
    private static final DebugLogger INSTANCE = new DebugLogger();

    public static DebugLogger getInstance() {
        return INSTANCE;
    }

    private DebugLogger() {
    }
}
