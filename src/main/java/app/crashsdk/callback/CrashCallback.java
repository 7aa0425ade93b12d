package app.crashsdk.callback;

/**
 * Hooks the crash reporter calls around a crash. The app's CrashManager installs one that keeps
 * the reporter's default handling.
 */
public interface CrashCallback {
}
