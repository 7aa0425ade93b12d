/*
 * When the owning DatePickerDialog's dialog is dismissed, sets its dialog field to null so the
 * owner no longer references the dismissed window.
 */
package app.chat.room;

import android.content.DialogInterface;

public class DatePickerDismissListener implements DialogInterface.OnDismissListener {
    public final DatePickerDialog owner;

    public DatePickerDismissListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.owner.dialog = null;
    }
}
