/*
 * Drives the invite dialog's countdown: each tick relabels the dialog's join view with the seconds
 * count, and the finish callback dismisses the dialog.
 */
package d.a.e0.invite;

import com.app.homepage.R;
import com.app.homepage.view.RoomInviteDialog;

import app.chance.CountdownTimer;
import app.common.helper.AppUtils;

public class CountdownListener implements CountdownTimer.CountdownCallback {

    public final RoomInviteDialog dialog;

    public CountdownListener(RoomInviteDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long timeMillis) {
        String text = AppUtils.getString(R.string.home_page_invite_dialog_join);
        // Integer division truncates, so 4999 ms shows as "(4s)".
        long second = timeMillis / 1000L;
        text = text + "(" + second + "s)";
        dialog.joinView.setText(text);
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
