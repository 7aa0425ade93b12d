/*
 * Copies each date the picker reports into the owning dialog's year, month and day fields and sets
 * its dateChanged flag; the month stays zero-based, as the picker gives it.
 */
package app.chat.room;

import android.widget.DatePicker;

public class DatePickerChangedListener implements DatePicker.OnDateChangedListener {
    public final DatePickerDialog owner;

    public DatePickerChangedListener(DatePickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog owner = this.owner;
        owner.year = year;
        owner.month = monthOfYear;
        owner.day = dayOfMonth;
        owner.dateChanged = true;
    }
}
