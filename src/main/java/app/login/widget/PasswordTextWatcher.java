package app.login.widget;

import android.text.Editable;
import android.text.TextUtils;

import app.chance.EmptyTextWatcher;

/**
 * The visitor login button is enabled only while a password is typed.
 */
public class PasswordTextWatcher extends EmptyTextWatcher {
    public final VisitorLoginDialog dialog;

    public PasswordTextWatcher(VisitorLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.loginButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
