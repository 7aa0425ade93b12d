package app.core.game.luckyplate;

import com.app.game.luckyplate.LuckyTurnPlateDialog;

import app.dialog.core.PopupDialog;

/**
 * Back or an outside touch closes the plate: the dialog's pending posts are dropped at once, before
 * the dismissal's teardown runs.
 */
public final class PlateDialogCancelListener implements PopupDialog.OnCancelListener {
    public final LuckyTurnPlateDialog dialog;

    public PlateDialogCancelListener(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(PopupDialog popupDialog) {
        dialog.mainHandler.removeCallbacksAndMessages(null);
    }
}
