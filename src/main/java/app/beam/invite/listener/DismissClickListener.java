/*
 * Click listener that dismisses the BeInviteToBeamDialog it was built with; the clicked view is
 * ignored, so any view can carry it.
 */
package app.beam.invite.listener;

import android.view.View;

import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;

public final class DismissClickListener implements View.OnClickListener {
    public final BeInviteToBeamDialog dialog;

    public DismissClickListener(BeInviteToBeamDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
