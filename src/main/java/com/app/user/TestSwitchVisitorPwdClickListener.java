/*
 * When the visitor password text is tapped, shows the password in a toast and copies it to the
 * clipboard under the label pwd.
 */
package com.app.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.context.AppContext;
import app.toast.ToastUtils;
import app.net.request.SessionManager;

public class TestSwitchVisitorPwdClickListener implements View.OnClickListener {
    public final TestSwitchAct activity;

    public TestSwitchVisitorPwdClickListener(TestSwitchAct activtiy){
        this.activity = activtiy;

    }

    @Override
    public void onClick(View v) {
        // The password is read fresh on each tap rather than taken from the text view, so it
        // follows the current session.
        String txt = SessionManager.instance.getVisitorPwd();
        // The toast uses the application context, not the activity.
        ToastUtils.showTextToast(AppContext.application,txt, Toast.LENGTH_SHORT);
        ClipboardManager systemService = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Unlike the activity's own copy buttons, this copies through setPrimaryClip with a
        // labelled ClipData.
        ClipData myClip = ClipData.newPlainText("pwd", txt);
        systemService.setPrimaryClip(myClip);
    }
}
