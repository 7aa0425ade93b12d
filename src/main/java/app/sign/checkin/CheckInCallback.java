/*
 * Receives the check-in result and posts a CheckInResultTask carrying the code and data to the
 * dialog's handler, so the result is handled on that handler's thread.
 */
package app.sign.checkin;

import com.app.sign.LMLMDailyCheckInDialog;

import feed.ResultCallback;

public final class CheckInCallback implements ResultCallback {
    // 每日签到
    private final LMLMDailyCheckInDialog dialog;

    public CheckInCallback(LMLMDailyCheckInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(int code, Object data) {
        this.dialog.handler.post(new CheckInResultTask(this.dialog, code, data));
    }
}
