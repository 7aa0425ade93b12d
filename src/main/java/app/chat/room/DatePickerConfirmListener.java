package app.chat.room;

import android.app.Dialog;
import android.view.View;

/**
 * The OK button hands the picked date (year-MM-dd) to the owner's callback and closes the dialog.
 */
public class DatePickerConfirmListener implements View.OnClickListener {
    public final DatePickerDialog owner;

    public DatePickerConfirmListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog owner = this.owner;
        if (owner.callback != null) {
            owner.callback.onDateSelected(owner.getDateText());
        }
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
