/*
 * Runs the forgot-password screen for an email account. onClick puts the entered email into a
 * cloned account and asks the runner made with code 108 to check it, reporting to
 * EmailResetPwdSendCallback. sendResetEmail queues an EmailSendRequest that reports to
 * EmailResetPwdVerifyCallback. Results arrive as numbered messages on mainHandler, and
 * handlerCallback shows a result dialog or a toast for each. Dismissing a dialog calls
 * onResetFinished, which uses source to decide how the screen closes.
 */
package com.app.user.login.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.BloodEyeApplication;
import com.app.live.activity.BaseActivity;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.EmailAccPwdLayout;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.TitleLayout;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.toast.ToastUtils;
import app.letter.message.AppUtils;
import app.flavor.live.login.LoginBase;
import app.flavor.live.login.email.EmailSendRequest;
import app.login.session.LoginToastUtil;
import app.feedback.ping.NetDiagUtils;
import app.net.request.UserAccountManager;
import app.user.login.listener.EmailResetPwdAccPwdListener;
import app.user.login.listener.EmailResetPwdBackListener;
import app.user.login.listener.EmailResetPwdSendCallback;
import app.user.login.listener.EmailResetPwdVerifyCallback;

import java.util.ArrayList;

public final class EmailResetPwdAct extends LoginBaseAct implements View.OnClickListener {
    public LoginCommonLayout commonLayout;

    public EmailAccPwdLayout emailLayout;

    /**
     * Runner used by onClick to check the entered account. It is assigned in onCreate.
     */
    public LoginBase resetRequest;

    /**
     * Holds the single result dialog currently shown. Any earlier dialog is dismissed and replaced
     * before a new one is created.
     */
    public Dialog resetDialog;

    public String email = "";
    /**
     * Only the value 1 changes behavior, in onResetFinished. A missing extra defaults to 0.
     */
    public int source = 0;

    /**
     * Puts the email, from and source values into extras under the LOGIN_PARAM keys that this
     * screen reads back.
     */
    public static void start(Context context, String email, int from, int source) {
        Intent intent = BaseActivity.createIntent(context, EmailResetPwdAct.class);
        intent.putExtra("LOGIN_PARAM_EMAIL", email);
        intent.putExtra("LOGIN_PARAM_FROM", from);
        intent.putExtra("LOGIN_PARAM_SOURCE", source);
        context.startActivity(intent);
    }

    @Override
    public boolean readPageFrom() {
        Intent intent =getIntent();
        if(intent!=null){
            email=intent.getStringExtra("LOGIN_PARAM_EMAIL");
            source=intent.getIntExtra("LOGIN_PARAM_SOURCE",0);
        }
        // Returns true without calling super, unlike the sign-up screen. Only email and source are
        // taken from the intent.
        return  true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same tracker is called with 0 on open, 1 on submit and 2 on back.
        AppUtils.trackFPasswordEmail(2);
    }

    @Override
    public void onClick(View view) {
        // Debounces taps against lastTime in the same way as the sign-up screen.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();
        switch (view.getId()) {
            case R.id.button_email_reset_password_register:
                AppUtils.trackFPasswordEmail(1);
                // Does nothing, and shows no loading, when validation fails or the email is empty.
                // Only a non-empty email reaches checkAccount.
                if (emailLayout.validateInputs()) {
                    AccountInfo accountInfo =UserAccountManager.instance.getCurrentAccount().clone();
                    accountInfo.email =emailLayout.getAccount();
                    if (!TextUtils.isEmpty(accountInfo.email)) {
                        hideKeyboard();
                        showLoadingDefault();
                        resetRequest.checkAccount(accountInfo, new EmailResetPwdSendCallback(this,accountInfo));
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_email_reset_password);
        readPageFrom();

        commonLayout = findViewById(R.id.layout_common_view);

        commonLayout.titleView.setText(R.string.reset_password);
        commonLayout.descView.setText(R.string.reset_password_tip);

        RegisterBottomButton registerBottomButton = this.findViewById(R.id.button_email_reset_password_register);
        // The button starts disabled. The email listener receives the button and the error text
        // view.
        registerBottomButton.setEnabled(false);
        registerBottomButton.setBtnText(getString(R.string.next));
        registerBottomButton.setOnClickListener(this);

        final TextView errorTxt = findViewById(R.id.txt_error);
        final TitleLayout titleLayout = findViewById(R.id.layout_title);
        titleLayout.backView.setVisibility(View.VISIBLE);
        titleLayout.rightView.setVisibility(View.GONE);
        titleLayout.setTitleClickListener(new EmailResetPwdBackListener(this));

        emailLayout = this.findViewById(R.id.layout_email_reset_password);
        emailLayout.setEmailLayoutClickable(false);
        // Hides the password part, because only the email is needed for a reset.
        emailLayout.setPasswordLayoutVisibility(View.GONE);
        emailLayout.setOnEmailListener(new EmailResetPwdAccPwdListener(this,registerBottomButton,errorTxt));
        // Prefills the form with the email from the intent, which may be null or empty.
        emailLayout.setAccount(email);

        // The handler runs on the main looper, so handlerCallback can update views directly.
        mainHandler = new Handler(Looper.getMainLooper(), handlerCallback);
        resetRequest = app.letter.message.AppUtils.createLoginRunner(108);

        AppUtils.trackFPasswordEmail(0);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("LOGIN_PARAM_EMAIL", email);
            // Saves source as well as email, so that onResetFinished takes the same branch after
            // the activity is recreated.
            outState.putInt("LOGIN_PARAM_SOURCE", source);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("LOGIN_PARAM_EMAIL");
            source = savedInstanceState.getInt("LOGIN_PARAM_SOURCE");
        }
    }

    /**
     * Does nothing for a null account. It queues the request on LoginBase.executor with the
     * account email and the fixed values 3 and 0. Completion goes to an
     * EmailResetPwdVerifyCallback bound to act.
     */
    public static void sendResetEmail(EmailResetPwdAct act, AccountInfo accountInfo) {
        if (accountInfo != null) {
            String account = accountInfo.email;
            EmailResetPwdVerifyCallback verifyCallback = new EmailResetPwdVerifyCallback(act);
            LoginBase.executor.execute(new EmailSendRequest(account, 3, 0, verifyCallback));
        }
    }



    /**
     * With source 1, it opens the email login screen when an email is known, then closes this
     * screen and every live ForgetEmailPwdAct. With any other source, it only finishes with a
     * transition.
     */
    public static void onResetFinished(EmailResetPwdAct act) {
        if (act.source == 1) {
            if (!TextUtils.isEmpty(act.email)) {
                EmailLoginAct.launch(act, act.email, act.loginFrom);
            } else {
                // With no email, it only logs, but the screens below are still closed.
                LogHelper.d("EmailResetPwdAct", "mInitEmail empty, mFrom = " + act.loginFrom);
            }
            //关闭当前页面和忘记密码页面
            act.finish();
            // Finds activities by the simple class name of ForgetEmailPwdAct. It skips any that
            // are null, already finishing or destroyed.
            ArrayList<Activity> activityList = BloodEyeApplication.instance.findActivitiesByName(ForgetEmailPwdAct.class.getSimpleName());

            for (int i = 0; i < activityList.size(); i++) {
                Activity activity = activityList.get(i);
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.finish();
                }
            }
        } else {
            act.finishWithTransition();
        }
    }

    /**
     * Hides loading for every message. Unlike the sign-up handler, it has no early return when
     * finishing. Instead, each dialog is shown only while the activity is not finishing.
     */
    public final Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideLoading();
            switch (msg.what) {
                case 102:
                    // Dismisses any previous dialog first, so that at most one result dialog is
                    // referenced at a time.
                    if (resetDialog != null) {
                        resetDialog.dismiss();
                        resetDialog = null;
                    }

                    // Closing the success dialog calls onResetFinished, which leaves this screen
                    // according to source.
                    resetDialog = RecordManager.showResetPasswordDialog(EmailResetPwdAct.this, getString(R.string.reset_password_act_tips_success),
                            new ResultCallback() {
                                @Override
                                public void onResult(int noUse0, Object object) {
                                    onResetFinished(EmailResetPwdAct.this);
                                }
                            });
                    if (resetDialog != null && !isFinishing()) {
                        resetDialog.show();
                    }
                    break;

                case 101:
                    // display error tips to user.
                    if (resetDialog != null) {
                        resetDialog.dismiss();
                        resetDialog = null;
                    }

                    // The failure dialog has the same close action as the success dialog, so
                    // either outcome ends in onResetFinished.
                    resetDialog = RecordManager.showResetPasswordDialog(EmailResetPwdAct.this, getString(R.string.email_reset_password_fail),
                            new ResultCallback() {
                                @Override
                                public void onResult(int noUse0, Object object) {
                                    onResetFinished(EmailResetPwdAct.this);
                                }
                            });
                    if (resetDialog != null && !isFinishing()) {
                        resetDialog.show();
                    }

                    // Shows the failure dialog as well, with the same arguments used by the toast
                    // cases below.
                    showLoginFailedDialog(302, 6);
                    break;

                case 104:
                    // This case and the three below show a toast and then the same failure dialog.
                    // They differ only in the text and the ErrData values.
                    ToastUtils.showTextToast(EmailResetPwdAct.this, getString(R.string.account_not_exist), Toast.LENGTH_SHORT);
                    showLoginFailedDialog(302, 6);
                    break;

                case 105:
                    ToastUtils.showTextToast(EmailResetPwdAct.this, getString(R.string.account_password_layout_error_account), Toast.LENGTH_SHORT);
                    showLoginFailedDialog(302, 6);
                    break;

                case 103:
                    LoginToastUtil.Companion companion = LoginToastUtil.Companion;
                    companion.getInstance().showResourceToast(R.string.login_has_sent_email,new LoginToastUtil.ErrData(12009, 12009, 10027));
                    showLoginFailedDialog(302, 6);
                    break;
                case 106:
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.server_exception, new LoginToastUtil.ErrData(2, -1, 10026));
                    showLoginFailedDialog(302, 6);
                    break;
            }
            return true;
        }
    };
}
