/*
 * Destroy listener for a popup that forwards to the invite dialog's InviteCallback.onConfirm. The
 * callback is read when the popup is destroyed, and nothing happens while it is null.
 */
package app.beam.invite.listener;

import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;

import app.dialog.core.PopupDialog;

public final class InviteDismissCallback implements PopupDialog.OnDestroyListener {
    public final BeInviteToBeamDialog dialog;

    public InviteDismissCallback(BeInviteToBeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDestroy(PopupDialog popup) {
        BeInviteToBeamDialog.InviteCallback listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
