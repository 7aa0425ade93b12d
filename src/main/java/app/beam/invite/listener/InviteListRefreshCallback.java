package app.beam.invite.listener;

import app.beam.presenter.InviteDialogListener;

import app.audio.callback.BeamSeatList;

import app.dialog.core.PopupDialog;

import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;

/**
 * Show listener that tells every registered invite-list listener its items changed once the popup
 * appears. The listeners come from the invite listener list held by the beam control of the
 * dialog's callback.
 */
public final class InviteListRefreshCallback implements PopupDialog.OnShowListener {
    public final BeInviteToBeamDialog dialog;

    public InviteListRefreshCallback(BeInviteToBeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShow(PopupDialog popup) {
        BeInviteToBeamDialog.InviteCallback listener = dialog.listener;
        if (listener != null) {
            // Assumes the dialog's callback is an InviteDialogListener, and casts each item below
            // to InviteListListener.
            BeamSeatList seatList = ((InviteDialogListener) listener).beamControl.inviteListeners;
            // The size is read once before the loop, so a listener added during the loop is not
            // called this time.
            int size = seatList.items.size();
            for (int i = 0; i < size; i++) {
                ((InviteListListener) seatList.items.get(i)).onItemsChanged();
            }
        }
    }
}
