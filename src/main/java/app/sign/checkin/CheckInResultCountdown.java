/*
 * Countdown callback for the check-in dialog. Each tick writes the remaining time, formatted by
 * CountdownTimer, into the dialog's countdown view as HTML. On finish it cancels the countdown
 * and, if a pending request exists, asks that request's activity to fetch user settings.
 */
package app.sign.checkin;

import android.text.Html;

import com.app.livesdk.R;
import com.app.sign.LMLMDailyCheckInDialog;

import app.chance.CountdownTimer;

public class CheckInResultCountdown implements CountdownTimer.CountdownCallback {
    public final LMLMDailyCheckInDialog dialog;

    public CheckInResultCountdown(LMLMDailyCheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {//处理计时器的onTick时间
        // A tick that arrives while the countdown view is null is skipped.
        if (dialog.countDownView != null) {
            String str = dialog.context.getString(R.string.check_in_countdown, CountdownTimer.formatTime(millisUntilFinished));
            dialog.countDownView.setText(Html.fromHtml(str));//显示时间
        }
    }

    //倒计时走完
    @Override
    public void onFinish() {
        dialog.cancelCountDown();
        if (dialog.pendingRequest != null) {
            dialog.pendingRequest.activity.fetchUserSettings();
        }
    }
}
