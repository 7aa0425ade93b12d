package app.core.game.luckyplate;

import com.app.game.luckyplate.LuckyTurnPlateDialog;

import app.dialog.core.PopupDialog;

/**
 * Closing the plate runs the dialog's teardown (LuckyTurnPlateDialog.onShow): a spin still running
 * gets its result shown muted, the room is let go, the winner flipper and the coupon countdown
 * stop, and another plate dialog may open.
 */
public final class PlateDialogDismissListener implements PopupDialog.OnDismissListener {
    public final LuckyTurnPlateDialog dialog;

    public PlateDialogDismissListener(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(PopupDialog popupDialog) {
        dialog.onShow();
    }
}
