/*
 * Saves the selected spinner position as the app_lan preference through
 * CommonHelper.putIntAndPref, so the stored value is the raw index, e.g. the third entry saves 2.
 */
package app.test.debug;

import android.view.View;
import android.widget.AdapterView;

import com.app.BloodEyeApplication;
import com.app.user.TestSwitchAct;

import app.common.helper.CommonHelper;
import app.crash.PrefsHelper;

public class LanSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final TestSwitchAct activity;

    public LanSpinnerListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        PrefsHelper prefsHelper = PrefsHelper.getInstance(BloodEyeApplication.instance);
        CommonHelper.putIntAndPref(prefsHelper.prefs, "app_lan", position, position, prefsHelper, "app_lan");
    }

    /**
     * Leaves the stored language untouched when nothing is selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
