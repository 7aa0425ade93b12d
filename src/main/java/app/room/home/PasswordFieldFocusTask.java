/*
 * Runnable that moves focus to the password dialog's edit field and opens the soft keyboard for
 * it.
 */
package app.room.home;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.app.audio.room.home.RoomPasswordDialog;

public final class PasswordFieldFocusTask implements Runnable {
    public final RoomPasswordDialog dialog;

    @Override
    public final void run() {
        final RoomPasswordDialog roomPasswordDialog = this.dialog;
        final EditText edit = roomPasswordDialog.identifyCodeView.getEdit();
        // A missing edit field skips both focus and keyboard. Focusability is switched on before
        // requestFocus so that the request can take effect.
        if (edit != null) {
            edit.setFocusable(true);
            edit.setFocusableInTouchMode(true);
            edit.requestFocus();
            ((InputMethodManager)roomPasswordDialog.context.getSystemService("input_method")).showSoftInput(edit, 0);
        }
    }

    public PasswordFieldFocusTask(final RoomPasswordDialog roomPasswordDialog) {
        this.dialog = roomPasswordDialog;
    }
}
