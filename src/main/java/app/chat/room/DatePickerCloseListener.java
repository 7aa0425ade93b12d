package app.chat.room;

import android.app.Dialog;
import android.view.View;

/**
 * The close button cancels the dialog, so the owner's callback hears onCancelled.
 */
public class DatePickerCloseListener implements View.OnClickListener {
    public final DatePickerDialog owner;

    public DatePickerCloseListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.owner.dialog;
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
