package com.app.user.login.view.activity;

import android.view.View;

import visitor.login.status.VoiceCheckItem;

/**
 * Click handler for a hidden-item icon, which appears only after "more" is tapped. It forwards
 * itemId to onLoginTypeSelected.
 */
public class LoginMainBaseAct$11 implements View.OnClickListener {
    public final LoginMainBaseAct activity;
    public final VoiceCheckItem item;

    public LoginMainBaseAct$11(LoginMainBaseAct loginMainBaseAct, VoiceCheckItem voiceCheckItem) {
        this.activity = loginMainBaseAct;
        this.item = voiceCheckItem;
    }

    public void onClick(View v) {
        this.activity.onLoginTypeSelected(this.item.itemId);
    }
}
