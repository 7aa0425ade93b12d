/*
 * Applies a fetched message-off setting to the notification manager screen. When onResult gets
 * event 1 with a MessageOffSettings payload, it switches to the main thread. There it sets the
 * activity's switch, saves the state to preferences and shows or hides the tip view. Other events
 * and payload types are ignored.
 */
package app.notification.listener;

import android.view.View;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.thread.ThreadUtils;
import app.crash.PrefsHelper;

import com.app.notification.NotificationManagerAct;

public class NotificationSwitchListener implements ResultCallback {
    public final NotificationManagerAct activity;

    public NotificationSwitchListener(NotificationManagerAct activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int ev, Object data) {
        if (ev == 1 && data instanceof MessageOffSettings) {
            // Views are touched below, so the work is posted to the main thread instead of running
            // on the callback's thread.
            ThreadUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    MessageOffSettings settings = (MessageOffSettings) data;

                    // A userOff of 0 means notifications are on; any other value, such as 1, turns
                    // the switch off.
                    activity.isOpened = (settings.userOff == 0);

                    NotificationManagerAct.applySwitch(activity, activity.switchView, activity.isOpened);

                    // 更新SharedPreferences
                    PrefsHelper sp = PrefsHelper.getInstance(activity);

                    boolean opened = activity.isOpened;

                    // The same value goes in as both the stored and the preference value, under
                    // the same key the screen reads back.
                    CommonHelper.putBoolAndPref(sp.editor, "notifi_manager_sp_notifi_is_opened", opened, opened, sp, "notifi_manager_sp_notifi_is_opened");;

                    if (activity.tipView != null) {
                        activity.tipView.setVisibility(activity.isOpened ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }
}
