/*
 * Process-wide static retry count and a debug switch that starts off.
 */
package app.cache.task;

public class TrackFlags {
    public static int retryCount;
    public static boolean debugEnabled = false;
}
