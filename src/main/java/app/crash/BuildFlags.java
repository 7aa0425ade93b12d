package app.crash;

/**
 * Build type and process flags. Exactly one of debug, test and release is true for a build;
 * the process flags are set by the application when it starts.
 */
public class BuildFlags {
    public static boolean debug = false;
    public static boolean test = false;
    public static boolean internal = false;
    public static boolean release = true;

    public static Thread mainThread;
    public static boolean isMainProcess = false;
    public static boolean isFeedbackProcess = false;
    public static boolean isQalProcess = false;
    public static boolean isWatchProcess = false;
}
