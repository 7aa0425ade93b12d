/*
 * Forwards each change of the switch to LVIMSDK's debug-enable state; ImManager.getInstance() is
 * called first, before the SDK instance is fetched.
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.user.TestSwitchAct;
import com.im.imlogic.LVIMSDK;

import im.messages.ImManager;

public class DebugEnableSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public DebugEnableSwitchListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ImManager.getInstance();
        LVIMSDK.sharedInstance().setDebugEnableState(isChecked);
    }
}
