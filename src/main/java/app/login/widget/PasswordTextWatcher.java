package app.login.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The visitor login button is enabled only while a password is typed.
 */
public class PasswordTextWatcher implements TextWatcher {
    public final VisitorLoginDialog dialog;

    public PasswordTextWatcher(VisitorLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.loginButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
