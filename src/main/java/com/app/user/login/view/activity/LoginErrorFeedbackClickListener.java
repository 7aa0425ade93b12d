/*
 * Click handler for a login-failure toast: a tap queues a FeedbackEmailSender, built from the
 * activity and the failure text, on the background executor's handler instead of running it on the
 * UI thread.
 */
package com.app.user.login.view.activity;

import android.view.View;

import app.toast.BackgroundExecutor;
import app.feedback.ping.FeedbackEmailSender;

public class LoginErrorFeedbackClickListener implements View.OnClickListener {

    public final LoginMainAct activity;

    public final String errorText;

    public LoginErrorFeedbackClickListener(LoginMainAct activity, String errorText) {
        this.activity = activity;
        this.errorText = errorText;
    }

    @Override
    public void onClick(View view) {
        BackgroundExecutor.getHandler().post(new FeedbackEmailSender(activity, 1, errorText));
    }
}
