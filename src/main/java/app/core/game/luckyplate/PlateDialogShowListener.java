package app.core.game.luckyplate;

import com.app.game.luckyplate.LuckyTurnPlateDialog;

import app.dialog.core.PopupDialog;

/**
 * Once the plate shows, the winner flipper starts turning when it has winners to show; the
 * dialog's teardown stops it again.
 */
public final class PlateDialogShowListener implements PopupDialog.OnShowListener {
    public final LuckyTurnPlateDialog dialog;

    public PlateDialogShowListener(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(PopupDialog popupDialog) {
        if (dialog.flipper != null && dialog.flipper.getAdapter() != null
                && dialog.flipper.getAdapter().getCount() > 1 && !dialog.flipper.isFlipping()) {
            dialog.flipper.startFlipping();
        }
    }
}
