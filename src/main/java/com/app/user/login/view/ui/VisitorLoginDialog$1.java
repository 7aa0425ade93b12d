package com.app.user.login.view.ui;

import android.view.View;

import app.login.widget.VisitorLoginDialog;

/**
 * Close button of the visitor login dialog: hides the keyboard and closes the dialog.
 */
public class VisitorLoginDialog$1 implements View.OnClickListener {
    public final VisitorLoginDialog dialog;

    public VisitorLoginDialog$1(VisitorLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.hideKeyboard();
        dialog.dialog.dismiss();
    }
}
