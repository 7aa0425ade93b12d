/*
 * Takes the date picked in DatePickerDialog as year-month-day text and records on the activity
 * whether UserUtils counts it as at least thirteen. It shows a warning when it does not, and
 * applies the date as the birthday either way.
 */
package app.person.edit;

import android.widget.Toast;

import com.app.audio.person.EditPersonalActivity;
import com.app.util.UserUtils;
import com.nujoom.live.R;

import app.chat.room.DatePickerDialog;
import app.toast.ToastUtils;

public class BirthdayPickerCallback implements DatePickerDialog.DatePickerCallback {
    public final EditPersonalActivity activity;

    public BirthdayPickerCallback(EditPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String value) {
        String[] arr = value.split("-");
        // Only text that splits into exactly three parts is handled; for example, 2010-04-09 gives
        // 2010, 4 and 9. Anything else is ignored and nothing changes.
        if (arr.length == 3) {
            int year = Integer.parseInt(arr[0]);
            int month = Integer.parseInt(arr[1]);
            int day = Integer.parseInt(arr[2]);

            if (!UserUtils.isAtLeastThirteen(year, month, day)) {
                activity.atLeastThirteen = false;
                ToastUtils.showResToast(activity, R.string.dialog_age_limit_desc, Toast.LENGTH_LONG);
            } else {
                activity.atLeastThirteen = true;
            }

            // The birthday is applied even when under 13. The false atLeastThirteen then makes
            // ValidationChain report 5 and block the save.
            activity.setBirthday(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
        }
    }

    /**
     * Cancelling leaves both the birthday and atLeastThirteen as they were.
     */
    @Override
    public void onCancelled() {

    }
}
