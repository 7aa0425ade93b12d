package com.app.user.login.view.ui;

import android.view.View;

import app.login.widget.VisitorLoginDialog;

/**
 * Close button of the visitor login dialog: hides the keyboard and closes the dialog.
 */
public class VisitorLoginCloseClickListener implements View.OnClickListener {
    public final VisitorLoginDialog dialog;

    public VisitorLoginCloseClickListener(VisitorLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard();
        dialog.dialog.dismiss();
    }
}
