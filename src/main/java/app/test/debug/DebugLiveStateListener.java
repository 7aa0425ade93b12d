/*
 * Writes the debug live state toggle to the cache key config_open_debug_live_state with
 * CommonUtils.putStringCache, passing the boolean as is, after calling ConfigStore.getInstance().
 */
package app.test.debug;

import android.widget.CompoundButton;

import com.app.user.TestSwitchAct;

import app.chance.CommonUtils;
import app.config.store.ConfigStore;

public class DebugLiveStateListener implements CompoundButton.OnCheckedChangeListener {

    public final TestSwitchAct activity;

    public DebugLiveStateListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ConfigStore.getInstance();
        CommonUtils.putStringCache("config_open_debug_live_state", isChecked);
    }
}
