package app.vote.configure.callback;

import android.view.View;

import com.app.audio.room.vote.configuration.view.VoteSwitchDialog;

/**
 * A click listener for the "Cancel" button in the vote switch dialog. Its sole purpose is
 * to dismiss the dialog.
 */
public final class VoteSwitchCancelListener implements View.OnClickListener {
    public final VoteSwitchDialog dialog;

    public VoteSwitchCancelListener(VoteSwitchDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VoteSwitchDialog dialog = this.dialog;
        VoteSwitchDialog.SwitchCallback switchCallback = dialog.switchCallback;

        // This only dismisses the dialog; unlike confirm, the switch consumer is never told of the
        // cancel.
        this.dialog.dismiss();
    }
}
