package app.dialog.manager;

import androidx.annotation.MainThread;

import app.dialog.core.PopupDialog;

/**
 * Represents a delegate for a container that can hold and manage dialogs.
 */
public interface DialogHost {

    /**
     * Members marked MainThread are expected to be called on the main thread only.
     */
    @MainThread
    void addDialog(PopupDialog dialog);

    @MainThread
    void removeDialog(PopupDialog dialog);

    @MainThread
    boolean shouldShow(PopupDialog dialog);

    @MainThread
    void onDestroy();

    /**
     * The second argument is the fallback value for key.
     */
    int getIntOption(String key, int value);

    String getStringOption(String key, String value);
}
