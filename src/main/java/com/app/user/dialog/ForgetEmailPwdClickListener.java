package com.app.user.dialog;

import android.app.Dialog;
import android.view.View;

import visitor.login.status.VoiceCheckListener;

/**
 * Opens the email password reset page through the listener. The dialog closes even when listener is
 * null.
 */
public class ForgetEmailPwdClickListener implements View.OnClickListener {
    public final VoiceCheckListener listener;
    public final Dialog dialog;

    public ForgetEmailPwdClickListener(VoiceCheckListener voiceCheckListener, Dialog dialog) {
        super();
        this.listener = voiceCheckListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.listener != null) {
            this.listener.onEmailListener();
        }

        this.dialog.dismiss();
    }
}
