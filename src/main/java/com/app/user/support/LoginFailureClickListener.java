package com.app.user.support;

import android.view.View;

import com.app.search.db.RecordManager;
import com.app.user.login.view.activity.LoginBaseAct;

import app.feedback.ping.FeedbackEmailSender;
import app.toast.BackgroundExecutor;

/**
 * The customer-service entry in the dialog shown after repeated login failures: closes the dialog
 * and opens a feedback mail that names the last login error code.
 */
public class LoginFailureClickListener implements View.OnClickListener {
    public final LoginBaseAct activity;

    public LoginFailureClickListener(LoginBaseAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.loginDialog != null) {
            activity.loginDialog.dismiss();
        }
        BackgroundExecutor.getHandler().post(new FeedbackEmailSender(activity, 1, String.valueOf(RecordManager.sequence)));
    }
}
