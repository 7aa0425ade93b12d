/*
 * Sets ImManager's static httpEnabled to the switch state on each change; it is held only in that
 * static field, not written to preferences.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.user.TestSwitchAct;

import im.messages.ImManager;

public class DebugFlagSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public DebugFlagSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ImManager.getInstance();
        ImManager.httpEnabled = isChecked;
    }
}
