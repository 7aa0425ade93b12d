package app.dialog.activity;

/**
 * Interface for listening to foreground and background state transitions.
 */
public interface ForegroundListener {

    /**
     * Called when an activity starts while the process is marked background; onBackground is
     * called when a stop leaves no visible top record.
     */
    void onForeground();

    void onBackground();
}
