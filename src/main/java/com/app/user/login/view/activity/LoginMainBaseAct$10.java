package com.app.user.login.view.activity;

import android.view.View;

import visitor.login.status.VoiceCheckItem;

/**
 * Click handler for a small-item icon in the expanded row. It forwards the item's itemId to
 * onLoginTypeSelected.
 */
public class LoginMainBaseAct$10 implements View.OnClickListener {
    public final LoginMainBaseAct activity;
    public final VoiceCheckItem item;

    public LoginMainBaseAct$10(LoginMainBaseAct loginMainBaseAct, VoiceCheckItem voiceCheckItem) {
        this.activity = loginMainBaseAct;
        this.item = voiceCheckItem;
    }

    public void onClick(View v) {
        this.activity.onLoginTypeSelected(this.item.itemId);
    }
}
