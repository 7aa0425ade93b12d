/*
 * Clears the presenter's rechargeDialog field when the recharge dialog is dismissed, so the
 * presenter no longer holds a reference to a dialog that has closed.
 */
package app.room.dialogs;

import android.content.DialogInterface;

import com.app.audio.room.max.presenter.recharge.LiveRechargePresenter;

public class RechargeDismissListener implements DialogInterface.OnDismissListener {
    public final LiveRechargePresenter presenter;

    public RechargeDismissListener(LiveRechargePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dialog argument is not checked, so any dismissal routed here clears the field.
        presenter.rechargeDialog = null;
    }
}
