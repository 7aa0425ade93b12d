/*
 * Dismiss handler paired with ClearCacheConfirmListener through a shared boolean array whose
 * element 0 records whether the confirm button was pressed.
 */
package app.live.splash;

import android.content.DialogInterface;

import com.app.live.activity.SettingAct;

public class ClearCacheDismissListener implements DialogInterface.OnDismissListener {
    public final SettingAct activity;
    public final boolean[] checked;

    public ClearCacheDismissListener(SettingAct activity, boolean[] checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!this.checked[0]) {
        }
    }
}
