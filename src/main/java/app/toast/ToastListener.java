package app.toast;

/**
 * The toast hook that the application installs at start (InstanceHolder); callers only check
 * that one is installed.
 */
public interface ToastListener {
}
