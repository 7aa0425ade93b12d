package com.app.user.dialog;

import android.app.Dialog;
import android.view.View;

import com.app.live.activity.BaseActivity;
import com.app.user.login.view.activity.ForgetEmailPwdAct;
import com.app.user.login.view.activity.LoginMainBaseAct;
import com.app.user.login.view.activity.LoginMainBaseAct$ForgotListener$OptionListener;

import app.common.helper.AppUtils;
import visitor.login.status.VoiceCheckListener;

/**
 * Opens the email password reset page. The listener must be LoginMainBaseAct's option listener or
 * the cast throws. The dialog closes even when listener is null.
 */
public class DialogUtils$67 implements View.OnClickListener {
    public final VoiceCheckListener listener;
    public final Dialog dialog;

    public DialogUtils$67(VoiceCheckListener voiceCheckListener, Dialog dialog) {
        super();
        this.listener = voiceCheckListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if(this.listener != null) {
            LoginMainBaseAct$ForgotListener$OptionListener optionListener = (LoginMainBaseAct$ForgotListener$OptionListener) this.listener;
            app.letter.message.AppUtils.trackHomepageButton(23, 1);
            LoginMainBaseAct act = optionListener.this$1.this$0;
            int loginFrom = act.loginFrom;
            int pageCode = ForgetEmailPwdAct.PAGE_CODE;
            // loginFrom is narrowed to a byte, so values outside -128..127 wrap; for example, 200
            // becomes -56.
            act.startActivity(BaseActivity.createIntentWithPage(act, ForgetEmailPwdAct.class, ((byte)loginFrom)));
        }

        this.dialog.dismiss();
    }
}
