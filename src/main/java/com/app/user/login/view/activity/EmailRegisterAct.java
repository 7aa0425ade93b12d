/*
 * Runs the email sign-up screen. onCreate builds the email and password form and prefills it. A
 * click on the bottom button calls submitRegistration, which fills a cloned account with the
 * entered email and password and passes it to the runner made with code 109. The runner's result
 * goes to a RegisterResultCallback, which posts a RegisterResultRunnable onto mainHandler. That
 * runnable either completes the login or sends a numbered message back to handlerCallback here,
 * which shows a toast, a failure dialog or the email verification screen.
 */
package com.app.user.login.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import app.letter.message.AppUtils;
import app.flavor.live.login.LoginBase;
import app.login.session.LoginToastUtil;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;
import app.user.login.listener.EmailRegisterAccPwdCallback;
import app.user.login.listener.EmailRegisterAccPwdListener;
import app.user.login.listener.EmailRegisterBackListener;

public class EmailRegisterAct extends LoginBaseAct implements View.OnClickListener {
    public LoginCommonLayout commonLayout;
    public EmailAccPwdLayout accountLayout =null;
    public RegisterInvalidTipView invalidTipView =null;
    /**
     * Runner that performs the registration call. It is assigned only in onCreate, and
     * submitRegistration checks it for null before use.
     */
    public LoginBase registerRequest = null;

    //原始email
    public String email = "";

    @Override
    public boolean readPageFrom() {
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra was never put, so email may become null
            // here.
            email = intent.getStringExtra("LOGIN_PARAM_EMAIL");
        }
        return super.readPageFrom();
    }

    @Override
    public void onBackPressed() {
        // The same tracker is called with a second argument of 0 when the screen opens, 1 on
        // submit and 2 on back.
        AppUtils.trackRegisteredPasswordMe(2, 2);
        app.util2.AppUtils.mapLogLevel(5);
        super.onBackPressed();
    }


    @Override
    public void onClick(View view) {
        // Drops clicks that isRecentRequest reports as too soon after lastTime, then stamps
        // lastTime, so a quick double tap cannot start two registration calls.
        if (NetDiagUtils.isRecentRequest(lastTime)) return;
        lastTime = System.currentTimeMillis();

        switch (view.getId()) {
            case R.id.btn_register_bottom:
                AppUtils.trackRegisteredPasswordMe(2, 1);
                submitRegistration();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.act_email_register);
        // Must run before the email checks below, which rely on the value it reads.
        readPageFrom();

        commonLayout = findViewById(R.id.layout_common_view);
        LoginCommonLayout layout = commonLayout;

        layout.titleView.setText(R.string.sign_up_small);
        if (!TextUtils.isEmpty(email)) {
            String content = getString(R.string.voice_email_registered, email);
            // Locates the email inside the formatted text so that only that part is colored. For
            // example, if the email starts at index 10 and has 5 characters, the span covers
            // indices 10 to 15.
            int start = content.indexOf(email);
            SpannableString spannableString = new SpannableString(content);
            int color = Color.parseColor("#FF333333");
            spannableString.setSpan(new ForegroundColorSpan(color), start < 0 ? 0 : start, email.length() + start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonLayout.descView.setText(spannableString);
        }

        RegisterBottomButton registerBottomButton = findViewById(R.id.btn_register_bottom);
        // The button starts disabled. It is handed to EmailRegisterAccPwdListener below together
        // with the email input.
        registerBottomButton.setEnabled(false);
        registerBottomButton.setBtnText(getString(R.string.next));
        registerBottomButton.setOnClickListener(this);

        invalidTipView = findViewById(R.id.view_invalid_tip);

        TitleLayout titleLayout1 = findViewById(R.id.layout_title);
        titleLayout1.backView.setVisibility(View.VISIBLE);
        titleLayout1.rightView.setVisibility(View.GONE);
        titleLayout1.setTitleClickListener(new EmailRegisterBackListener(this));

        accountLayout = findViewById(R.id.layout_email_account_password);
        accountLayout.setEmailLayoutClickable(false);
        accountLayout.setEmailLayoutVisibility(View.GONE);
        accountLayout.setEmptyVisibility(View.GONE);

        accountLayout.setPasswordVisibility(true);
        accountLayout.togglePasswordVisibility(true);
        accountLayout.setTogglePwdListener(new EmailRegisterAccPwdCallback(this));
        accountLayout.setOnEmailListener(new EmailRegisterAccPwdListener(this, registerBottomButton));
        accountLayout.setAccountHint(getString(R.string.enter_email_address));
        // First prefills the form with a guessed address. An email passed in the intent then
        // overrides that guess.
        accountLayout.setAccount(RecordManager.guessAccountEmail(this));
        accountLayout.setFilter(true);

        if (!TextUtils.isEmpty(email)) {
            accountLayout.setAccount(email);
            // Cleared after use, so a later onSaveInstanceState stores an empty string instead of
            // the original email.
            email = "";
        }

        // Uses the main looper, so the messages that RegisterResultRunnable sends are handled on
        // the UI thread. handlerCallback is a field initialized at construction, so it is already
        // set here.
        mainHandler = new Handler(Looper.getMainLooper(), this.handlerCallback);
        registerRequest = app.letter.message.AppUtils.createLoginRunner(109);

        needsResumeCheck = true;
        addTouchView(accountLayout);

        AppUtils.trackRegisteredPasswordMe(2, 0);
        app.util2.AppUtils.mapLogLevel(5);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("LOGIN_PARAM_EMAIL", email);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("LOGIN_PARAM_EMAIL");
        }
    }

    /**
     * Returns silently if validation fails or the password is empty. Otherwise it hides the
     * keyboard and shows loading before starting the request. On failure, RegisterResultRunnable
     * or handlerCallback hides the loading indicator.
     */
    public final void submitRegistration() {
        if (!accountLayout.validateInputs()) {
            return;
        }
        String password = accountLayout.getPassword();
        if (TextUtils.isEmpty(password)) {
            return;
        }
        hideKeyboard();
        showLoadingDefault();
        if (registerRequest != null) {
            // Builds the request from the clone of the current account and overwrites only its
            // email and password with the form values.
            AccountInfo accountInfo =UserAccountManager.instance.getCurrentAccount().clone();
            accountInfo.email = accountLayout.getAccount();
            accountInfo.password =accountLayout.getPassword();
            final LoginBase loginBase = registerRequest;

            // Carries the runner's sessionToken into the request and clears the runner's callback
            // field. The result is then delivered only to the RegisterResultCallback passed to
            // login.
            accountInfo.sessionToken =loginBase.sessionToken;
            loginBase.callback = null;

            loginBase.login(this, accountInfo, new RegisterResultCallback(this,accountInfo) , false);
        }
    }

    /**
     * Hides loading for every message. If the activity is finishing, it consumes the message
     * without touching the UI.
     */
    public Handler.Callback handlerCallback=new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideLoading();
            if (isFinishing()) {
                return true;
            }

            switch (msg.what) {
                case 100:
                    // Starts submitRegistration again with the current form values.
                    submitRegistration();
                    break;

                case 103:
                    LoginToastUtil.Companion companion=LoginToastUtil.Companion;
                    companion.getInstance().showResourceToast(R.string.server_exception,new LoginToastUtil.ErrData(2,-1,10030));
                    showLoginFailedDialog(302, 6);
                    break;

                case 105:
                    companion=LoginToastUtil.Companion;
                    companion.getInstance().showResourceToast(R.string.device_register_limited,new LoginToastUtil.ErrData(2,12045,10031));
                    showLoginFailedDialog(302, 6);
                    break;
                case 101:
                    // Sent for server results 12005 and 12006. This case only shows a toast, with
                    // no failure dialog.
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.account_is_registered_hint, new LoginToastUtil.ErrData(2, 12005, 10028));
                    break;
                case 102:
                    // Sent for server result 4051. It opens verification with the entered account
                    // and password and loginFrom.
                    EmailVerifyAct.launch(EmailRegisterAct.this, accountLayout.getAccount(), accountLayout.getPassword(), loginFrom, false);
                    break;
                case 104:
                    companion = LoginToastUtil.Companion;
                    companion.getInstance().showResourceToast(R.string.email_format_error,new LoginToastUtil.ErrData(2,12000,10029));
                    showLoginFailedDialog(302, 6);
                    break;
            }
            return true;
        }
    };
}
