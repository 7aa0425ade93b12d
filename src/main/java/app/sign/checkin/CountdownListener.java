/*
 * Countdown callback for the check-in result dialog. Each tick shows the remaining time as HTML in
 * the countdown view if it exists. Finishing cancels the countdown and then dismisses the dialog.
 */
package app.sign.checkin;

import android.text.Html;

import com.app.livesdk.R;
import com.app.sign.LMDailyCheckInResultDialog;

import app.chance.CountdownTimer;

public class CountdownListener implements CountdownTimer.CountdownCallback {
    public final LMDailyCheckInResultDialog dialog;

    public CountdownListener(LMDailyCheckInResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    //倒计时
    public void onTick(long millisUntilFinished) {
        if (dialog.countDownView != null) {
            String resId = dialog.context.getString(R.string.check_in_countdown, CountdownTimer.formatTime(millisUntilFinished));
            dialog.countDownView.setText(Html.fromHtml(resId));//显示时间
        }
    }

    @Override
    public void onFinish() {//倒计时结束
        // The countdown is cancelled first, so no further ticks reach the dialog after it is
        // dismissed.
        dialog.cancelCountDown();
        dialog.dismiss();
    }
}
