/*
 * Opens a birthday date picker on click, seeded with the activity's current birth year, month and
 * day, and sends the picked date to a BirthdayPickCallback bound to the same activity.
 */
package app.user.login.bindphone.listener;

import android.view.View;

import app.chat.room.DatePickerDialog;
import app.feedback.ping.NetDiagUtils;
import com.app.user.login.view.activity.bindphone.FillInfoAct;

public final class FillInfoClickListener implements View.OnClickListener {

    public final FillInfoAct activity;

    @Override
    public final void onClick(View v) {
        // Clicks that NetDiagUtils counts as too soon after activity.lastTime are ignored, and
        // lastTime is refreshed only for accepted clicks, so rapid taps open a single dialog.
        if (NetDiagUtils.isRecentRequest(activity.lastTime)) {
            return;
        }
        activity.lastTime = System.currentTimeMillis();
        activity.hideKeyboard();
        DatePickerDialog dialog = new DatePickerDialog(activity, activity.birthYear, activity.birthMonth, activity.birthDay, false);
        dialog.callback = new BirthdayPickCallback(activity);
        dialog.show();
    }


    public FillInfoClickListener(FillInfoAct activity) {
        this.activity = activity;
    }
}
