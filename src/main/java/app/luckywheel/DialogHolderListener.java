package app.luckywheel;

import com.app.game.luckyplate.LuckyTurnPlateDialog;

/**
 * The plate dialog's turn callback: holds the dialog so that its spin buttons and the result
 * dialog's "again" button can start the next spin on it (dialog.startTurn()).
 */
public final class DialogHolderListener implements LuckyTurnPlateDialog.TurnCallback {
    public final LuckyTurnPlateDialog dialog;

    public DialogHolderListener(LuckyTurnPlateDialog dialog) {
        this.dialog = dialog;
    }
}
