/*
 * Dialog click handler for the settings screen whose onClick takes no action; it only keeps the
 * activity passed to it.
 */
package app.live.splash;

import android.content.DialogInterface;

import com.app.live.activity.SettingAct;

public class SettingCancelListener implements DialogInterface.OnClickListener {
    public final SettingAct activity;

    public SettingCancelListener(SettingAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
