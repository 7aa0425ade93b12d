package com.app.user.login.view.activity;

import android.view.View;

import app.chance.ReportManager;
import app.feedback.FeedbackManager;

/**
 * Opens feedback from the login screen and then reports the click.
 */
public class LoginMainBaseAct$1 implements View.OnClickListener {
    public final LoginMainBaseAct activity;

    public LoginMainBaseAct$1(LoginMainBaseAct loginMainBaseAct) {
        this.activity = loginMainBaseAct;
    }

    public void onClick(View v) {
        FeedbackManager.instance.startFeedback(this.activity, 3, false);
        ReportManager.reportStatus(2041);
    }
}
