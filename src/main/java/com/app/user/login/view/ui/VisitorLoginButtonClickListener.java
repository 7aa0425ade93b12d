package com.app.user.login.view.ui;

import android.view.View;

import app.login.widget.VisitorLoginDialog;

/**
 * Login button of the visitor login dialog: locks the dialog, shows the spinner and hands the typed
 * password to the listener. The screen unlocks the dialog when the result comes.
 */
public class VisitorLoginButtonClickListener implements View.OnClickListener {
    public final VisitorLoginDialog dialog;

    public VisitorLoginButtonClickListener(VisitorLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.pending || dialog.listener == null) {
            return;
        }
        dialog.pending = true;
        dialog.dialog.setCancelable(false);
        dialog.progressView.setVisibility(View.VISIBLE);
        dialog.hideKeyboard();
        dialog.listener.onLogin(dialog.passwordEdit.getText().toString().trim());
    }
}
