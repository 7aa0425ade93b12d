/*
 * Saves the big-size image export toggle: each time the switch changes, its checked state is
 * written under export_big_size_image through CommonHelper.putBoolAndPref into PrefsHelper's
 * preferences.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.BloodEyeApplication;
import com.app.user.TestSwitchAct;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;

public class BigSizeImageSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public BigSizeImageSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
        CommonHelper.putBoolAndPref(prefsHelper.prefs, "export_big_size_image", isChecked, isChecked, prefsHelper, "export_big_size_image");
    }
}
