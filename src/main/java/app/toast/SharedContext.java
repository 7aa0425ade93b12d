package app.toast;

/**
 * The shared-context hook that the application installs at start (InstanceHolder2); callers only
 * check that one is installed.
 */
public interface SharedContext {
}
