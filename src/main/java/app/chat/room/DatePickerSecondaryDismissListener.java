/*
 * When the secondary dialog is dismissed, sets the owning DatePickerDialog's secondaryDialog field
 * to null, so the owner stops referencing that dialog.
 */
package app.chat.room;

import android.content.DialogInterface;

public class DatePickerSecondaryDismissListener implements DialogInterface.OnDismissListener {
    public final DatePickerDialog owner;

    public DatePickerSecondaryDismissListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.secondaryDialog = null;
    }
}
