/*
 * Reacts to a debug toggle on the test switch screen by storing its checked state under
 * "batch_call" through the app-wide PrefsHelper, then showing a toast.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.BloodEyeApplication;
import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;
import com.app.user.TestSwitchAct;

public class BatchCallSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public BatchCallSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
        // The checked state and the key are each passed twice, once for the preferences object and
        // once for the helper.
        CommonHelper.putBoolAndPref(prefsHelper.preferences, "batch_call", isChecked, isChecked
                , prefsHelper, "batch_call");
        // The toast text asks the user to kill the app.
        activity.showToastText("kill app!");
    }

}
