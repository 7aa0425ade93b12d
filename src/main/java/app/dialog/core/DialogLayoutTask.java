/*
 * Runnable that recomputes display insets from the dialog's Activity, its window kind and its
 * on-screen size, then hands them to the window. It does the same work as handleMove(true).
 */
package app.dialog.core;

import android.app.Activity;

import app.window.base.DisplayInsets;
import app.dialog.window.host.DialogWindow;

public final class DialogLayoutTask implements Runnable {

    public final BaseDialog dialog;

    public DialogLayoutTask(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        DisplayInsets insets = DisplayInsets.create(
                (Activity) dialog.context,
                dialog.window instanceof DialogWindow,
                dialog.getSizeOnScreen()
        );
        dialog.window.updateInsets(insets);
    }
}
