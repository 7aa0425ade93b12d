/*
 * Reacts to a debug toggle on the test switch screen by storing its checked state under
 * "leak_canary_switch" through the app-wide PrefsHelper, then showing a toast.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.BloodEyeApplication;
import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;
import com.app.user.TestSwitchAct;

public class LeakCanarySwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public LeakCanarySwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
        // The checked state and the key are each passed twice, once for the preferences object and
        // once for the helper.
        CommonHelper.putBoolAndPref(prefsHelper.preferences, "leak_canary_switch", isChecked, isChecked, prefsHelper, "leak_canary_switch");
        activity.showToastText("kill app!");
    }

}
