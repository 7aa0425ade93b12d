/*
 * Saves the sensor_debug_switch toggle to preferences through CommonHelper.putBoolAndPref, then
 * shows a "kill app!" toast to prompt the tester to restart the app.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.BloodEyeApplication;
import com.app.user.TestSwitchAct;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;

public class SensorDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public SensorDebugSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
        CommonHelper.putBoolAndPref(prefsHelper.prefs, "sensor_debug_switch", isChecked, isChecked, prefsHelper, "sensor_debug_switch");
        activity.showToastText("kill app!");
    }
}
