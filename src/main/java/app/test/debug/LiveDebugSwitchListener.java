/*
 * Copies the switch state into the static HttpBatchConfig.debugSwitch, which lasts for the process
 * and is not written to preferences.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.user.TestSwitchAct;

import app.http.HttpBatchConfig;

public class LiveDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public LiveDebugSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HttpBatchConfig.debugSwitch = isChecked;
    }
}
