/*
 * Routes clicks from the nickname-exist dialog's two buttons, told apart by view id, to the
 * dialog's callback: one passes the dialog's accountInfo to onUseAllocated, the other calls
 * onEditNickname.
 */
package com.app.user.login.view.ui;

import android.view.View;

import app.login.widget.NicknameExistDialog;

import com.app.livesdk.R;

/**
 * Handles clicks on the buttons of the nickname exist dialog.
 */
public class NicknameExistClickListener implements View.OnClickListener {
    public final NicknameExistDialog dialog;

    public NicknameExistClickListener(NicknameExistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_use_allocated_nickname) {
            // The listener is read from the dialog at click time, so a callback set after this
            // object is built is still used; with none set, the click does nothing, and clicks
            // from other ids are ignored.
            NicknameExistDialog.Callback listener = dialog.listener;
            if (listener != null) {
                listener.onUseAllocated(dialog.accountInfo);
            }
        } else if (id == R.id.btn_edit_nickname) {
            NicknameExistDialog.Callback listener = dialog.listener;
            if (listener != null) {
                listener.onEditNickname();
            }
        }
    }
}
