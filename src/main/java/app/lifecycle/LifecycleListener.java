package app.lifecycle;

/**
 * Told when the app as a whole moves to the foreground or the background.
 */
public interface LifecycleListener {

    void onForeground();

    void onBackground();
}
