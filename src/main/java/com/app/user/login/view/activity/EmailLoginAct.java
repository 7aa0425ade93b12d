/*
 * Password step of email login: it shows the chosen email, takes the password and logs in with a
 * runner of type 108. launch starts it with the entry source and the email as extras. readPageFrom
 * keeps that email in savedEmail, which is also written to and read from saved instance state.
 * doLogin builds the account and calls login with a LoginResultCallback, which sends success and
 * error outcomes to mainHandler. resultCallback then completes the session, retries, shows toasts
 * or opens email verification. onStart clears pendingToken on a background thread, and doLogin
 * copies pendingToken into the runner.
 */
package com.app.user.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.app.live.activity.BaseActivity;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import app.toast.BackgroundExecutor;
import app.letter.message.AppUtils;
import app.flavor.live.login.LoginBase;
import app.login.session.LoginToastUtil;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.NetDiagUtils;
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.startup2.LoginHelper;
import app.user.session.SessionManager;
import app.user.login.listener.EmailLoginAccPwdListener;
import app.user.login.listener.EmailLoginBackListener;

public final class EmailLoginAct extends LoginBaseAct implements View.OnClickListener {

    /**
     * Copied into the runner's token on each doLogin, and reset to an empty string in onStart.
     */
    public String pendingToken;
    public EmailAccPwdLayout accountLayout = null;
    public RegisterInvalidTipView invalidTipView = null;
    public LoginBase loginClient = null;
    public LoginCommonLayout commonLayout;

    /**
     * Email given by the caller. It takes priority over the saved or guessed email, both in the
     * description and in the input, and is cleared once onCreate has put it into the input.
     */
    public String savedEmail = "";

    public static final int FLAG_NONE = 0;

    /**
     * Does nothing for a null context. The email extra is read back by readPageFrom in the started
     * activity.
     */
    public static void launch(Context ctx, String email, int from) {
        if (ctx == null) {
            return;
        }
        Intent i = BaseActivity.createIntent(ctx, EmailLoginAct.class);
        i.putExtra("LOGIN_PARAM_FROM", from);
        i.putExtra("LOGIN_PARAM_EMAIL", email);
        ctx.startActivity(i);
    }

    /**
     * Stops on invalid input before the loader is shown. The login account is clone() of the
     * current account with the email, the password and the runner's loginType filled in, and the
     * pending token is set on the runner before login is called.
     */
    public final void doLogin() {
        if (!accountLayout.validateInputs()) {
            return;
        }
        hideKeyboard();
        showLoadingDefault();
        if (loginClient != null) {
            AccountInfo info = UserAccountManager.instance.getCurrentAccount().clone();
            info.email = accountLayout.getAccount();
            info.password = accountLayout.getPassword();
            info.loginType = loginClient.loginType;
            loginClient.token = pendingToken;
            loginClient.login(this, info, new LoginResultCallback(this), false);
        }
    }

    /**
     * getStringExtra returns null when the extra is absent; the later TextUtils.isEmpty checks
     * treat that null as empty.
     */
    @Override
    public boolean readPageFrom() {
        Intent intent = getIntent();
        if (intent != null) {
            // 读取传入的邮箱
            savedEmail = intent.getStringExtra("LOGIN_PARAM_EMAIL");
        }
        return super.readPageFrom();
    }

    /**
     * Follows the same pattern as EmailAct: the loader is hidden first, messages for a finishing
     * screen are ignored, and true is returned for every message.
     */
    public Handler.Callback resultCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideLoading();
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                // 100 needs an AccountInfo payload. Any other payload throws only when
                // FeatureFlags.enabled is set, and is otherwise dropped without completing login.
                // On success the typed email is saved as the last email, which later fills both
                // email screens.
                case 100: {
                    if (msg.obj != null && msg.obj instanceof AccountInfo) {
                        SessionManager.onLoginComplete((AccountInfo) msg.obj);
                        PrefsHelper.getInstance(EmailLoginAct.this).setLastEmail(accountLayout.getAccount());
                        LoginHelper.handleLoginSuccess(EmailLoginAct.this, loginFrom);
                    } else {
                        if (FeatureFlags.enabled) {
                            throw new IllegalArgumentException("objParam is not AccountInfo");
                        }
                        return true;
                    }
                    break;
                }
                case 101: {
                    // 101 runs doLogin again, so validation and the loader run again as well.
                    doLogin();
                    break;
                }
                case 102: {
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.account_is_not_registered_hint, new LoginToastUtil.ErrData(2, 12018, 10018));
                    break;
                }
                case 103: {
                    // 103 opens email verification with the typed email and password, the entry
                    // source, and false.
                    EmailVerifyAct.launch(
                            EmailLoginAct.this,
                            accountLayout.getAccount(),
                            accountLayout.getPassword(),
                            loginFrom, false);
                    break;
                }
                case 104: {
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.email_format_error, new LoginToastUtil.ErrData(2, 12000, 10036));
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    };

    public EmailLoginAct() {
    }

    @Override
    public void onBackPressed() {
        // Records the back action and calls mapLogLevel(5) before the normal back handling.
        AppUtils.trackSigninMe(2, 3);
        app.util2.AppUtils.mapLogLevel(5);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Uses the same tap throttle as EmailAct, checking lastTime through isRecentRequest.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_register_bottom:
                AppUtils.trackSigninMe(2, 1);
                doLogin();
                break;
            case R.id.txt_forget_password:
                app.util2.AppUtils.mapLogLevel(108);
                AppUtils.trackSigninMe(2, 2);
                hideKeyboard();
                // Forgot password opens the reset screen with the typed email, the entry source
                // and FLAG_NONE.
                EmailResetPwdAct.start(EmailLoginAct.this, accountLayout.getAccount(), loginFrom, FLAG_NONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_email_login);
        readPageFrom();
        commonLayout = (LoginCommonLayout) findViewById(R.id.layout_common_view);
        commonLayout.titleView.setText(R.string.sign_in);

        // The description uses the caller's email if one was given, then the last saved email,
        // then the guessed one; the input below makes the same choice.
        String email = "";
        if (TextUtils.isEmpty(PrefsHelper.getInstance(this).getLastEmail())) {
            email = RecordManager.guessAccountEmail(this);
        } else {
            email = PrefsHelper.getInstance(this).getLastEmail();
        }

        email = (!TextUtils.isEmpty(savedEmail)) ? savedEmail : email;

        // Colors the email inside the formatted string. When indexOf returns -1, start is clamped
        // to 0 but the end is still start plus the length, so a 12-character email gives a span
        // from 0 to 11.
        if(!TextUtils.isEmpty(email)){
            String cnText = getString(R.string.voice_email_login, email);
            int start = cnText.indexOf(email);
            SpannableString spannableString = new SpannableString(cnText);
            spannableString
                    .setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), start < 0 ? 0 : start,
                            start + email.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonLayout.descView.setText(spannableString);
        }

        RegisterBottomButton bottomBar = (RegisterBottomButton) findViewById(R.id.btn_register_bottom);
        bottomBar.setEnabled(false);
        bottomBar.setBtnText(getString(R.string.login));
        bottomBar.setOnClickListener(this);
        invalidTipView = (RegisterInvalidTipView) findViewById(R.id.view_invalid_tip);
        TitleLayout title = (TitleLayout) findViewById(R.id.layout_title);
        title.backView.setVisibility(View.VISIBLE);
        title.rightView.setVisibility(View.GONE);

        title.setTitleClickListener(new EmailLoginBackListener(this));
        accountLayout = (EmailAccPwdLayout) findViewById(R.id.layout_email_account_password);
        // The email row is hidden and not clickable, so the user only types the password. The
        // email is still set in the input, so getAccount returns it.
        accountLayout.setEmailLayoutClickable(false);
        accountLayout.setEmailLayoutVisibility(View.GONE);
        accountLayout.setEmptyVisibility(View.GONE);
        accountLayout.setPasswordVisibility(false);
        accountLayout.setOnEmailListener(new EmailLoginAccPwdListener(this, bottomBar));
        if (TextUtils.isEmpty(PrefsHelper.getInstance(this).getLastEmail())) {
            accountLayout.setAccount(RecordManager.guessAccountEmail(this));
        } else {
            accountLayout.setAccount(PrefsHelper.getInstance(this).getLastEmail());
        }
        // The caller's email replaces the fill-in and is then cleared, so it is applied once;
        // onSaveInstanceState later saves the cleared value.
        if (!TextUtils.isEmpty(savedEmail)) {
            accountLayout.setAccount(savedEmail);
            savedEmail = "";
        }
        findViewById(R.id.txt_forget_password).setOnClickListener(this);
        // The email input gets focus only when no email could be filled in.
        if (TextUtils.isEmpty(accountLayout.getAccount())) {
            accountLayout.emailInput.requestFocus();
        }
        // Binds resultCallback to the main looper, so the messages LoginResultCallback sends are
        // handled on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper(), resultCallback);
        loginClient = AppUtils.createLoginRunner(108);
        needsResumeCheck = true;
        addTouchView(accountLayout);
        AppUtils.trackSigninMe(2, 0);
        app.util2.AppUtils.mapLogLevel(5);
    }

    /**
     * Android calls this after onCreate, so a restored email affects only later reads of
     * savedEmail, not the fill-in onCreate has already done.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.savedEmail = savedInstanceState
                    .getString("LOGIN_PARAM_EMAIL");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("LOGIN_PARAM_EMAIL", this.savedEmail);
        }
    }

    @Override
    public void onStart() {
        // Runs on every start, including a return from the verification or reset screens, so the
        // token is emptied again each time the screen comes back.
        super.onStart();
        // 重置 Token
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                pendingToken = "";
            }
        });
    }
}
