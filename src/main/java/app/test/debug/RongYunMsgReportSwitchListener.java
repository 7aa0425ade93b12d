/*
 * Reacts to a debug toggle on the test switch screen by storing its checked state under
 * "rongyun_msg_report" through the app-wide PrefsHelper, then showing a toast.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.BloodEyeApplication;
import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;
import com.app.user.TestSwitchAct;

public class RongYunMsgReportSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public RongYunMsgReportSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
        CommonHelper.putBoolAndPref(prefsHelper.preferences,
                "rongyun_msg_report", isChecked, isChecked, prefsHelper, "rongyun_msg_report");
        // Shows "OK" rather than the kill-app prompt that the batch-call and leak-canary switches
        // show.
        activity.showToastText("OK");
    }

}
