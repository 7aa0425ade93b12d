/*
 * Records the new checked state of the time-block switch on the activity and saves it under
 * "notifi_block_time". It shows the time range view only while blocking is enabled.
 */
package app.notification.listener;

import android.view.View;
import android.widget.CompoundButton;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;

import com.app.notification.NotificationTimeBlockAct;

public class TimeBlockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationTimeBlockAct activity;

    public TimeBlockSwitchListener(NotificationTimeBlockAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.blockEnabled = isChecked;

        PrefsHelper sp = PrefsHelper.getInstance(activity);
        boolean enabled = activity.blockEnabled;
        CommonHelper.putBoolAndPref(sp.editor, "notifi_block_time", enabled, enabled, sp, "notifi_block_time");;
        // timeRangeView must already be set when the switch fires, because it is used here without
        // a null check.
        activity.timeRangeView.setVisibility(activity.blockEnabled ? View.VISIBLE : View.GONE);
    }
}
