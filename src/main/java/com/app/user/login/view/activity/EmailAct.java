/*
 * First step of email sign-in or sign-up: the user enters an email, and the bottom button checks
 * it with a login runner of type 108. onCreate sets up the views and fills in the email, using the
 * last saved one or else a guessed one. It also attaches resultCallback to mainHandler on the main
 * looper. onClick validates the input, shows the loader and calls checkAccount with an
 * EmailCallbackListener. resultCallback handles messages 101 to 104, which lead to the password
 * screen, to registration, or to an error toast and dialog.
 */
package com.app.user.login.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.app.BloodEyeApplication;
import com.app.live.activity.BaseActivity;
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
import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.user.login.listener.EmailCallbackListener;
import app.user.login.listener.EmailPwdListener;
import app.user.login.listener.EmailTitleBackListener;

public class EmailAct extends LoginBaseAct implements View.OnClickListener {

    public EmailAccPwdLayout accountLayout;
    public RegisterInvalidTipView invalidTipView;
    public LoginBase loginClient;

    public LoginCommonLayout commonLayout;
    public static final int FLAG_NONE = 0;

    /**
     * Runs on the main thread through mainHandler. The loader is hidden before the finishing
     * check, so it is dismissed even when the screen is closing. Returning true for every message
     * means the Handler's own handleMessage is never called.
     */
    public Handler.Callback resultCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideLoading();
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                // 101 opens the password login screen with the typed email and the entry source.
                case 101: {
                    AppUtils.trackRegisteredBindMe(2, 1, 3, "");
                    EmailLoginAct.launch(EmailAct.this, accountLayout.getAccount(), loginFrom);
                    break;
                }
                // 102 records two tracking events, then opens registration with the entry source
                // and the typed email as extras.
                case 102: {
                    AppUtils.trackRegisteredBindMe(2, 1, 2, "");
                    AppUtils.trackRegisteredBindMe(2, 2, FLAG_NONE, "");

                    String account = accountLayout.getAccount();
                    Intent intent = BaseActivity.createIntent(EmailAct.this, EmailRegisterAct.class);
                    intent.putExtra("LOGIN_PARAM_FROM", loginFrom);
                    intent.putExtra("LOGIN_PARAM_EMAIL", account);
                    startActivity(intent);
                    break;
                }
                // 103 and 104 both show a toast followed by the failed-login dialog with the same
                // arguments; only the text and the error data differ.
                case 103: {
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.server_exception, new LoginToastUtil.ErrData(2, -1, 10038));
                    showLoginFailedDialog(300,6);
                    break;
                }
                case 104: {
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.email_format_error, new LoginToastUtil.ErrData(2, 12000, 10037));
                    showLoginFailedDialog(300,6);
                    break;
                }
                default:
                    break;
            }
            return true;
        }
    };

    public EmailAct() {
    }

    @Override
    public void onBackPressed() {
        // Records the back action and calls mapLogLevel(5) before the normal back handling.
        AppUtils.trackRegisteredBindMe(2, 4, FLAG_NONE, "");
        app.util2.AppUtils.mapLogLevel(5);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Returns early when isRecentRequest reports lastTime as recent. Otherwise lastTime is set
        // before handling, so the next tap is measured from this one.
        if(NetDiagUtils.isRecentRequest(lastTime)){
            return;
        }
        lastTime  = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_bottom:
                AppUtils.trackRegisteredBindMe(2, 1, FLAG_NONE, "");
                // Invalid input records its own tracking event and stops before the loader or any
                // account check.
                if (!accountLayout.validateInputs()) {
                    AppUtils.trackRegisteredBindMe(2, 1, 1, "");
                    return;
                }
                hideKeyboard();
                showLoadingDefault();
                // The account to check comes from clone() of the current account, with only its
                // email replaced by the typed one.
                AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
                accountInfo.email = accountLayout.getAccount();
                loginClient.checkAccount(accountInfo, new EmailCallbackListener(this, accountInfo));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_email);
        readPageFrom();
        commonLayout = (LoginCommonLayout) findViewById(R.id.layout_common_view);
        commonLayout.titleView.setText(R.string.sign_in_sign_up);
        commonLayout.descView.setText(R.string.enter_email);
        RegisterBottomButton bottomBar = (RegisterBottomButton) findViewById(R.id.btn_bottom);
        // The button starts disabled and is passed to EmailPwdListener below, which receives the
        // email input events.
        bottomBar.setEnabled(false);
        bottomBar.setBtnText(getString(R.string.next));
        bottomBar.setOnClickListener(this);
        invalidTipView = (RegisterInvalidTipView) findViewById(R.id.view_invalid_tip);
        TitleLayout title = (TitleLayout) findViewById(R.id.layout_title);
        title.backView.setVisibility(View.VISIBLE);
        title.rightView.setVisibility(View.GONE);
        title.setTitleClickListener(new EmailTitleBackListener(this));
        accountLayout = (EmailAccPwdLayout) findViewById(R.id.layout_email_account_password);
        // Only the email field is used on this screen; the password part is hidden.
        accountLayout.setPasswordLayoutVisibility(View.GONE);
        accountLayout.setOnEmailListener(new EmailPwdListener(this, bottomBar));
        // The last saved email is used first; when none is saved, the input falls back to
        // RecordManager's guess.
        if (TextUtils.isEmpty(PrefsHelper.getInstance(BloodEyeApplication.instance).getLastEmail())) {
            accountLayout.setAccount(RecordManager.guessAccountEmail(
                    BloodEyeApplication.instance));
        } else {
            accountLayout.setAccount(PrefsHelper.getInstance(BloodEyeApplication.instance).getLastEmail());
        }
        // Binds resultCallback to the main looper, so messages sent to mainHandler from any thread
        // are handled on the UI thread.
        mainHandler = new Handler(Looper.getMainLooper(), resultCallback);
        // The same runner type, 108, is created by EmailLoginAct for the password step.
        loginClient = AppUtils.createLoginRunner(108);
        needsResumeCheck = true;
        addTouchView(accountLayout);
        AppUtils.trackRegisteredBindMe(2, 0, FLAG_NONE, "");
        app.util2.AppUtils.mapLogLevel(5);
    }
}
