/*
 * Handles the result of a badge request started from a BadgeDisDialog, posting its work to the
 * dialog's handler. On success (1) it reloads the badge wall, posts the dialog badge's adorn URL
 * on EventBus, and dismisses the dialog. Any other code shows a network error toast.
 */
package app.user.badge.listener;

import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.user.badge.activity.BadgeWallActivity;
import com.app.user.badge.dialog.BadgeDisDialog;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.toast.ToastUtils;
import app.user.badge.model.BadgeItem;

import de.greenrobot.event.EventBus;

public class BadgeDisCallback implements ResultCallback  {

    public final BadgeDisDialog dialog;
    public BadgeDisCallback(BadgeDisDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(final int resultCode, final Object resultObject) {
        this.dialog.handler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCode== 1) {

                    // The listener is cast to BadgeWallActivity, so it must be one.
                    if (null != dialog.listener) {
                        BadgeItem badge=dialog.badge;
                        ((BadgeWallActivity) dialog.listener).loadBadges(true);
                        EventBus.getDefault().post(new BadgeWallActivity.BadgeUserEvent(badge.adornBadgeUrl));
                    }

                    // The dismiss listener sets dialog.dialog to null, so this is skipped after a
                    // dismissal.
                    if (null != dialog.dialog) {
                        dialog.dialog.dismiss();
                    }

                }else {
                    ToastUtils.showResToast(BloodEyeApplication.instance.getApplicationContext(),R.string.net_err,Toast.LENGTH_SHORT);

                }
            }
        });
    }
}
