/*
 * Confirm-button handler for the invite dialog: it closes the control's invite dialog, then asks
 * the room session to take the mic for the inviter's invite with the stored take-mic type. A
 * NoopBooleanCallback receives the result.
 */
package app.beam.invite.listener;

import android.view.View;

import app.beam.presenter.InviteDialogListener;
import app.beam.presenter.NoopBooleanCallback;

import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;

public final class InviteConfirmClickListener implements View.OnClickListener {
    public final BeInviteToBeamDialog dialog;

    public InviteConfirmClickListener(BeInviteToBeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        BeInviteToBeamDialog.InviteCallback listener = dialog.listener;
        if (listener != null) {
            // Assumes the dialog's callback is an InviteDialogListener; any other InviteCallback
            // makes this cast throw ClassCastException.
            InviteDialogListener inviteListener = (InviteDialogListener) listener;
            // Dismisses before sending the request, so the dialog closes whatever the request's
            // outcome.
            inviteListener.beamControl.inviteDialog.dismiss();
            inviteListener.beamControl.roomSession.requestTakeMic(inviteListener.inviteMessage.getInviterUserId(), inviteListener.takeMicType, new NoopBooleanCallback(inviteListener));
        }
    }
}
