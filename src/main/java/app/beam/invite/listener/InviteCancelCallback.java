/*
 * Cancel listener for a popup that forwards the cancel to the invite dialog's
 * InviteCallback.onConfirm. It does nothing while that callback is null.
 */
package app.beam.invite.listener;

import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;

import app.dialog.core.PopupDialog;

public final class InviteCancelCallback implements PopupDialog.OnCancelListener {
    public final BeInviteToBeamDialog dialog;

    public InviteCancelCallback(BeInviteToBeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCancel(PopupDialog popup) {
        // The callback is read when the cancel happens, not at construction, so a callback set on
        // the dialog later is still used.
        BeInviteToBeamDialog.InviteCallback listener = dialog.listener;
        if (listener != null) {
            listener.onConfirm();
        }
    }
}
