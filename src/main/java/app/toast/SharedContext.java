package app.toast;

/**
 * The shared-context hook that the application installs at start (SharedContextHolder); callers
 * only check that one is installed.
 */
public interface SharedContext {
}
