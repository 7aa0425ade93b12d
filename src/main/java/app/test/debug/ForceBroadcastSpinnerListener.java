/*
 * Stores the chosen forced-broadcast option as int cache config_force_bcast, shifted down by one,
 * so spinner position 0 saves -1, position 1 saves 0, and so on.
 */
package app.test.debug;

import android.view.View;
import android.widget.AdapterView;

import com.app.user.TestSwitchAct;

import app.chance.CommonUtils;
import app.config.store.ConfigStore;

public class ForceBroadcastSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final TestSwitchAct activity;

    public ForceBroadcastSpinnerListener(TestSwitchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ConfigStore.getInstance();
        CommonUtils.putIntCache("config_force_bcast", position - 1);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
