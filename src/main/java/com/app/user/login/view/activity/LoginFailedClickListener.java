/*
 * Click handler for the login-failure toast shown by AbstractThirdLoginAct.onLoginFailure. A click
 * posts a FeedbackEmailSender, built from the activity, 1 and the error detail, to
 * BackgroundExecutor's handler, so the sender runs there and not inside the click.
 */
package com.app.user.login.view.activity;

import android.view.View;

import app.toast.BackgroundExecutor;
import app.feedback.ping.FeedbackEmailSender;
import app.feedback.ping.NetDiagUtils;

public class LoginFailedClickListener implements View.OnClickListener {
    public final AbstractThirdLoginAct activity;
    public final String errorDetail;

    public LoginFailedClickListener(AbstractThirdLoginAct activity, String errorDetail) {
        this.activity = activity;
        this.errorDetail = errorDetail;
    }

    @Override
    public void onClick(View view) {
        AbstractThirdLoginAct activity = this.activity;
        String detail = this.errorDetail;
        String version = NetDiagUtils.systemVersion;
        BackgroundExecutor.getHandler().post(new FeedbackEmailSender(activity, 1, detail));
    }
}
