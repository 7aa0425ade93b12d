/*
 * Ties the dialog's second button to the password input: complete input makes it opaque and
 * enabled, and cleared input dims it to 0.3 alpha and disables it.
 */
package app.room.home;

import com.app.audio.room.home.RoomPasswordDialog;
import com.app.user.login.view.ui.IdentifyingCodeView;

public class PasswordButtonStateListener implements IdentifyingCodeView.InputCompleteListener {


    public final RoomPasswordDialog dialog;

    public PasswordButtonStateListener(RoomPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onInputCleared() {
        // The button may not exist yet, and then the callback does nothing.
        if (dialog.secondButton == null) {
            return;
        }
        dialog.secondButton.setAlpha(0.3f);
        dialog.secondButton.setEnabled(false);
    }

    @Override
    public void onInputComplete() {
        if (dialog.secondButton == null) {
            return;
        }
        dialog.secondButton.setAlpha(1);
        dialog.secondButton.setEnabled(true);
    }
}
