/*
 * Keeps a list of PopupDialog instances without duplicates and, on destroy, closes the ones still
 * showing. shouldShow always allows a dialog, and both option getters return the given default
 * unchanged.
 */
package app.dialog.manager;

import android.os.Looper;

import app.dialog.core.BaseDialog;
import app.dialog.core.DialogManager;
import app.dialog.core.ExitTask;
import app.dialog.core.PopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * DialogSet represents a collection of dialogs.
 * It implements DialogHost to manage dialog operations.
 */
public class DialogSet implements DialogHost {

    public List<PopupDialog> dialogs = new ArrayList<>();

    @Override
    public void addDialog(PopupDialog dialog) {
        // contains relies on PopupDialog equality, so adding an equal dialog twice keeps one
        // entry.
        if (!this.dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    @Override
    public void removeDialog(PopupDialog dialog) {
        if (this.dialogs.contains(dialog)) {
            this.dialogs.remove(dialog);
        }
    }

    @Override
    public boolean shouldShow(PopupDialog dialog) {
        return true;
    }

    @Override
    public void onDestroy() {
        // Iterates over a copy, so changes to dialogs made while dismissing do not break the loop.
        List<PopupDialog> clones = new ArrayList<>();
        for (PopupDialog dialog : this.dialogs) {
            clones.add(dialog);
        }

        for (PopupDialog dialog : clones) {
            if (dialog == null) {
                continue;
            }

            // While DialogManager is disabled, every non-null dialog is dismissed directly, before
            // the system-dialog and shown checks below.
            if (!DialogManager.InstanceHolder.INSTANCE.enabled) {
                dialog.dismiss();
                continue;
            }

            if (dialog.getContext().windowTypeId == -1000) {
                // skip system dialog
                continue;
            }
            if (!dialog.isShow()) {
                // skip not show dialog
                continue;
            }
            // dismissInternal runs only on the main thread; from other threads an ExitTask is
            // posted to the dialog's own handler instead.
            if (dialog instanceof BaseDialog) {
                BaseDialog baseDialog = (BaseDialog) dialog;
                if (Looper.myLooper() == Looper.getMainLooper())
                    baseDialog.dismissInternal(2);
                else
                    baseDialog.handler.post(new ExitTask(baseDialog));
            } else {
                dialog.dismiss();
            }
        }
    }

    @Override
    public int getIntOption(String key, int value) {
        return value;
    }

    @Override
    public String getStringOption(String key, String value) {
        return value;
    }
}
