/*
 * Serves as the common base for the login pages. It reads loginFrom from the intent and keeps it
 * across recreation, registers each page weakly in ListenerRegistry and blocks back while loading.
 * When a subclass sets needsResumeCheck, it shows the soft keyboard on resume and hides it on
 * stop. It also logs out after a failed login and, behind a config switch, shows a login-failure
 * dialog one at a time.
 */
package com.app.user.login.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.app.live.activity.BaseActivity;
import com.app.search.db.RecordManager;
import com.app.user.login.view.ui.LoginFailedDialog;
import com.app.user.support.LoginFailureClickListener;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.chance.ListenerRegistry;
import app.common.helper.AppUtils;
import app.flavor.live.login.LoginBase;
import app.logupload.LogUploadManager;
import app.user.session.SessionManager;

import java.lang.ref.WeakReference;

public class LoginBaseAct extends BaseActivity {

    public Dialog loginDialog;
    public int loginFrom = 1;
    public boolean needsResumeCheck = false;
    public View placeholderView = null;

    /**
     * This always logs out through LoginBase; SessionManager.onLogoutComplete follows only when
     * hasPolicyTwo is false.
     */
    public void handleLoginFailure() {
        LogHelper.d("LoginBaseAct", "onLoginFailure isVisitorMode = " + hasPolicyTwo() + " - " + this.getClass().getSimpleName());
        LoginBase.logout(this);
        if (hasPolicyTwo()) {
            return;
        }
        SessionManager.onLogoutComplete();
    }

    public void showLoginFailedDialog(int loginErrorCode, int retryCount) {
        // the dialog is only offered when the qiyu_service login switch is 1
        int isShowServiceQiyu = AppUtils.getConfigInt("qiyu_service", "login", 0);
        if (isShowServiceQiyu != 1) return;
        // loginDialog is non-null while a dialog is open and is reset by the dismiss listener, so
        // repeated failures show at most one dialog.
        if (loginDialog != null || isFinishing() || isDestroyed()) return;
        LogUploadManager.INSTANCE.uploadFromFeedback();
        RecordManager.reportCustomerService(loginErrorCode, retryCount, 1);
        // The error code and retry count are kept in RecordManager's static fields as well as
        // being reported.
        RecordManager.sequence = loginErrorCode;
        RecordManager.retryCount = retryCount;
        LoginFailedDialog dialog = new LoginFailedDialog(this, com.app.livesdk.R.style.DialogRight);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(com.app.livesdk.R.layout.dialog_qiyu_service);
        dialog.findViewById(R.id.rl_container).setOnClickListener(new LoginFailureClickListener(this));
        dialog.show();
        loginDialog = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                loginDialog = null;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The call is virtual, so a subclass override such as EmailVerifyAct's runs here, before
        // that subclass's own onCreate body.
        readPageFrom();
        if (ListenerRegistry.instance == null) {
            ListenerRegistry.instance = new ListenerRegistry();
        }
        // The registry is created on first use and holds each page through a WeakReference, so the
        // entry alone does not keep a finished page in memory.
        ListenerRegistry.instance.listeners.add(new WeakReference(this));
        hideKeyboardOnTouch = true;
    }

    @Override
    public boolean readPageFrom() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra gives 1, the same as the field's initial value.
            loginFrom = intent.getIntExtra("LOGIN_PARAM_FROM", 1);
        }
        return super.readPageFrom();
    }

    @Override
    public void onBackPressed() {
        // While loading, back is swallowed so the page cannot be left in the middle of a request.
        if (isLoading()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // Bundle.getInt returns 0 when the key is absent; onSaveInstanceState always writes
            // it, so a saved state carries the real value.
            loginFrom = savedInstanceState.getInt("LOGIN_PARAM_FROM");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putInt("LOGIN_PARAM_FROM", loginFrom);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsResumeCheck && !isLoading()) {
            showSoftInput(null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (needsResumeCheck) {
            hideKeyboard();
        }
    }

}
