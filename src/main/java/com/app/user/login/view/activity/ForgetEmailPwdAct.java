/*
 * Handles the first step of a password reset by email. The page shows only the email field, starts
 * the next button disabled and hands it to EmailPwdLayoutListener. On a valid tap it checks the
 * account through requestSender, with AccountCheckCallback handling the reply. Setting
 * needsResumeCheck makes LoginBaseAct show the soft keyboard on resume and hide it on stop.
 */
package com.app.user.login.view.activity;

import android.os.Bundle;
import android.view.View;

import com.app.BloodEyeApplication;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.feedback.ping.NetDiagUtils;
import app.flavor.live.login.LoginBase;
import app.letter.message.AppUtils;
import app.user.login.listener.AccountCheckCallback;
import app.user.login.listener.EmailPwdLayoutListener;
import app.user.login.listener.ForgetEmailTitleListener;

public class ForgetEmailPwdAct extends LoginBaseAct implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;
    public LoginCommonLayout commonLayout;
    public EmailAccPwdLayout accountLayout;
    public RegisterInvalidTipView invalidTipView;

    public LoginBase requestSender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd_email);

        // LoginBaseAct.onCreate already read the intent through this method; calling it again
        // rereads the same loginFrom extra.
        readPageFrom();

        String descString = BloodEyeApplication.instance.getString(R.string.login_act_forget);

        commonLayout = findViewById(R.id.layout_common_view);
        commonLayout.titleView.setText(descString);
        commonLayout.descView.setText(R.string.reset_password_tip);

        RegisterBottomButton bottomButton = findViewById(R.id.btn_bottom);
        // The button starts disabled. Apart from this page, only EmailPwdLayoutListener holds it,
        // receiving it below.
        bottomButton.setEnabled(false);
        bottomButton.setBtnText(getString(R.string.next));
        bottomButton.setOnClickListener(this);

        invalidTipView = findViewById(R.id.view_invalid_tip);

        TitleLayout titleLayout = findViewById(R.id.layout_title);
        titleLayout.backView.setVisibility(View.VISIBLE);
        titleLayout.rightView.setVisibility(View.GONE);
        titleLayout.setTitleClickListener(new ForgetEmailTitleListener(this));

        accountLayout = findViewById(R.id.layout_email_account_password);
        // Only the address is sent in the check below, so the password row is hidden.
        accountLayout.setPasswordLayoutVisibility(View.GONE);
        accountLayout.setOnEmailListener(new EmailPwdLayoutListener(this, bottomButton));
        requestSender = AppUtils.createLoginRunner(108);
        needsResumeCheck = true;
        addTouchView(accountLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the last accepted one are dropped; lastTime is updated
        // only when a tap passes.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_bottom:
                // When validation fails nothing else happens: no loading indicator and no request.
                // The request sends a clone of the current account with only the address replaced.
                if (accountLayout.validateInputs()) {
                    hideKeyboard();
                    showLoadingDefault();
                    UserAccountManager session = UserAccountManager.instance;
                    AccountInfo info = session.getCurrentAccount().clone();
                    info.account = accountLayout.getAccount();
                    this.requestSender.checkAccount(info, new AccountCheckCallback(this));
                }
                break;
            default:
                break;
        }
    }
}
