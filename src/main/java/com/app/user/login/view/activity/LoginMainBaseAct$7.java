package com.app.user.login.view.activity;

import android.view.View;

/**
 * Both panels are made visible first so the slide is seen from the first frame. showAnimator
 * brings rightPanel in from the left.
 */
public class LoginMainBaseAct$7 implements View.OnClickListener {
    public final LoginMainBaseAct activity;

    public LoginMainBaseAct$7(LoginMainBaseAct loginMainBaseAct) {
        this.activity = loginMainBaseAct;
    }

    public void onClick(View v) {
        this.activity.rightPanel.setVisibility(0);
        this.activity.leftPanel.setVisibility(0);
        this.activity.showAnimator.start();
    }
}
