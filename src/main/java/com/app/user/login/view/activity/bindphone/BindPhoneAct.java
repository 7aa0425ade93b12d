/*
 * Shows a screen where the current account links a phone number by requesting an SMS code and then
 * typing it in. onCreate reads the login type, connects the title, phone layout, send and resend
 * buttons and code input to listener objects that get this activity, and stores the clone() of the
 * current account in accountInfo. sendCode copies the typed country code and number into
 * accountInfo and passes it to PhoneLoginRunner with a BindPhoneSmsCallback. The resend countdown
 * lives in countdownSeconds, which countdownTask lowers on the main handler; countdownTask and
 * onDestroy both shut down countdownExecutor. What back does depends on loginType: 1 moves on to
 * FillInfoAct, and 2 cancels and finishes.
 */
package com.app.user.login.view.activity.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.live.login.phone.PhoneLoginRunner;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.LoginBaseAct;
import com.app.user.login.view.ui.IdentifyingCodeView;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import app.feedback.ping.NetDiagUtils;
import app.letter.message.AppUtils;
import app.ui.dialog.AlertDialogCompat;
import app.core.base.util.DensityUtil;
import app.user.login.bindphone.listener.BindPhoneCodeListener;
import app.user.login.bindphone.listener.BindPhoneLoadingRunner;
import app.user.login.bindphone.listener.BindPhonePwdListener;
import app.user.login.bindphone.listener.BindPhoneSmsCallback;
import app.user.login.bindphone.listener.BindPhoneTitleListener;
import app.net.request.UserAccountManager;

import java.util.concurrent.ScheduledExecutorService;

public class BindPhoneAct extends LoginBaseAct {

    public static final int DEFAULT_INT = 0;
    /**
     * Comes from the LOGIN_PARAM_TYPE extra (default 1) and is saved and restored under the same
     * key. A value of 1 hides the title's back view and sends back presses to FillInfoAct. A value
     * of 2 shows the back view and finishes with RESULT_CANCELED.
     */
    public int loginType;
    /**
     * Stays null until late in onCreate, which is why the tracking calls check it first. sendCode
     * overwrites its countryCode and account before each SMS request.
     */
    public AccountInfo accountInfo;
    public PhoneAccPwdLayout accountLayout;
    public IdentifyingCodeView codeInputView;
    public TextView getCodeButton;//发送验证码按钮
    public LinearLayout fillCodeLayout;
    public TextView hintText;
    public TextView resendButton;//重发按钮
    public RegisterInvalidTipView invalidTipView;
    public AlertDialogCompat loadingDialog;

    //重新发送短信的倒计时：
    public volatile int countdownSeconds = 0;
    /**
     * countdownTask and onDestroy both call shutdownNow on it and set it to null. A later
     * countdown therefore needs a new executor.
     */
    public ScheduledExecutorService countdownExecutor;
    /**
     * Each run posts its work to mainHandler, so the counter and the button change on the UI
     * thread. Example: starting at 3, the first two runs leave 2 and 1 with the button disabled
     * and showing the count. The third run reaches 0, enables the button with the resend text and
     * stops the executor.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {

            //更新显示：
            mainHandler.post(new Runnable() {
                @Override
                public void run() {

                    // The value drops before the check, so a start value of 1 ends the countdown
                    // on the first tick.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        resendButton.setEnabled(true);//允许重新发送
                        resendButton.setText(getString(R.string.resent));

                        //取消倒计时
                        if (countdownExecutor != null) {
                            // shutdownNow stops further ticks. Setting the field to null lets
                            // onDestroy skip the shutdown.
                            countdownExecutor.shutdownNow();
                            countdownExecutor = null;
                        }

                    } else {
                        //禁止重新发送
                        resendButton.setEnabled(false);
                        resendButton.setText(getString(R.string.resent_sms, countdownSeconds));
                    }
                }
            });
        }
    };

    @Override
    public boolean readPageFrom() {
        Intent intent = getIntent();

        if (intent != null) {

            // The login type must be read before the base class handles the rest of the intent.
            // Without an intent, loginType keeps its previous value.
            loginType = intent.getIntExtra("LOGIN_PARAM_TYPE", 1);
        }

        return super.readPageFrom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            // Only request code 2305 is handled here; every other code goes to the base class. The
            // result is used only when it is RESULT_OK and carries extras.
            case 2305:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();

                    if (bundle != null) {

                        String countryCode = bundle.getString("country_code_key");
                        String countryName = bundle.getString("country_name_key");

                        // Both strings must be non-empty, so a partial result keeps the country
                        // already shown.
                        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryName)) {/*<-是从国家选择界面返回*/
                            accountLayout.setCountryName(countryName);
                            accountLayout.setCountryCode(countryCode);
                        }
                        // Loading is hidden 200 ms later whenever a bundle came back, even if it
                        // held no country.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                            }
                        }, 200L);

                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;

        }
    }

    /** 发送验证码 */
    public static void sendCode(BindPhoneAct activity, boolean isLoading) {
        // Loading shows first. The layout's current country code and number are copied into
        // accountInfo so the request uses what the user typed. isLoading goes to
        // BindPhoneSmsCallback: the get-code button passes true and resend passes false.
        activity.showLoadingDefault();

        activity.accountInfo.countryCode = activity.accountLayout.getCountryCode();
        activity.accountInfo.account = activity.accountLayout.getAccount();

        PhoneLoginRunner.sendSmsCode(activity.accountInfo,
                "1", new BindPhoneSmsCallback(activity, isLoading));

    }

    @Override
    public void onBackPressed() {

        if (accountInfo != null) {
            // The fourth argument is 2 for back. The other calls in this class pass 0 on create, 3
            // for get code and 4 for resend.
            AppUtils.trackRegisteredBind(1, (loginType == 1) ? 1 : 2,
                    app.letter.message.AppUtils.mapLoginRunnerType(accountInfo.loginType), 2, "");
        }

        //按返回键
        handleBack();
    }

    public final void handleBack() {
        // lastTime is shared by back handling and both code buttons. A quick tap on one of them
        // can therefore swallow a tap on another.
        if (NetDiagUtils.isRecentRequest(lastTime)) {// to avoid continuous click back button
            return;
        }
        lastTime = System.currentTimeMillis();

        // When loginType is neither 1 nor 2, back only refreshes lastTime and stays on the screen.
        if (loginType == 1) {
            FillInfoAct.start(this, pageFrom);
        } else if (loginType == 2) {
            setResult(RESULT_CANCELED);
            finishWithTransition();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_bind_phone);

        // This must run before the title setup below, because the visibility of the back and right
        // views depends on loginType.
        readPageFrom();

        TitleLayout layout = (TitleLayout) findViewById(R.id.layout_title);
        layout.setTitleClickListener(new BindPhoneTitleListener(this));

        if (loginType == 1) {
            layout.backView.setVisibility(View.GONE);
            layout.rightView.setVisibility(View.VISIBLE);
        } else if (loginType == 2) {
            layout.backView.setVisibility(View.VISIBLE);
            layout.rightView.setVisibility(View.GONE);
        }
        hintText = (TextView) findViewById(R.id.tv_hint);

        invalidTipView = (RegisterInvalidTipView) findViewById(R.id.view_invalid_tip);

        accountLayout = (PhoneAccPwdLayout) findViewById(R.id.layout_account);
        accountLayout.setOnPhoneListener(new BindPhonePwdListener(this));
        accountLayout.setPasswordLayoutVisibility(View.GONE);
        mainHandler.postDelayed(new BindPhoneLoadingRunner(this), 200L);

        // The pair's first value is shown as the country name and the second as the country code.
        Pair<String, String> cc = RecordManager.getCountryCode();
        accountLayout.setCountryName(cc.first);
        accountLayout.setCountryCode(cc.second);

        getCodeButton = (TextView) findViewById(R.id.txt_get_code);
        // The button starts disabled and this class never enables it. The click handler's
        // isEnabled check blocks sending until something outside this class enables it.
        getCodeButton.setEnabled(false);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetDiagUtils.isRecentRequest(lastTime)) {// to avoid continuous click btn
                    return;
                }
                lastTime = System.currentTimeMillis();

                if (accountInfo != null) {
                    AppUtils.trackRegisteredBind(1, (loginType == 1) ? 1 : 2,
                            app.letter.message.AppUtils.mapLoginRunnerType(accountInfo.loginType), 3, "");
                }

                if (getCodeButton.isEnabled()) {
                    sendCode(BindPhoneAct.this, true);
                }
            }
        });

        //初始禁止点击重发，在倒计时结束后允许点击
        resendButton = (TextView) findViewById(R.id.txt_resend);
        // The button stays disabled until countdownTask brings countdownSeconds to 0.
        resendButton.setEnabled(false);

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetDiagUtils.isRecentRequest(lastTime)) {// to avoid continuous click btn
                    return;
                }
                lastTime = System.currentTimeMillis();

                if (resendButton.isEnabled()) {

                    if (accountInfo != null) {
                        AppUtils.trackRegisteredBind(1, (loginType == 1) ? 1 : 2,
                                app.letter.message.AppUtils.mapLoginRunnerType(accountInfo.loginType), 4, "");
                    }

                    sendCode(BindPhoneAct.this, false);
                }
            }
        });


        fillCodeLayout = (LinearLayout) findViewById(R.id.layout_fill_code);

        //验证码输入框：
        codeInputView = (IdentifyingCodeView) findViewById(R.id.view_code);
        codeInputView.setEtSize(DensityUtil.dpToPx(48.f));
        codeInputView.setInputCompleteListener(new BindPhoneCodeListener(this));

        // This is assigned after all the listeners are created. Clicks handled before this point
        // skip tracking through their null checks.
        accountInfo = UserAccountManager.instance.getCurrentAccount().clone();


        AppUtils.trackRegisteredBind(2, (loginType == 1) ? 1 : 2,
                app.letter.message.AppUtils.mapLoginRunnerType(accountInfo.loginType), 0, "");

        addTouchView(accountLayout);
        addTouchView(codeInputView);
        addTouchView(resendButton);
        addTouchView(getCodeButton);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putInt("LOGIN_PARAM_TYPE", loginType);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {

            // getInt returns 0 when the key is missing, a value that handleBack does not act on.
            loginType = savedInstanceState.getInt("LOGIN_PARAM_TYPE");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //取消倒计时
        if (countdownExecutor != null) {
            // Stopping the executor here keeps countdownTask from posting updates to the views of
            // a destroyed activity.
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }

        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Sets the tip text and makes its links clickable through LinkMovementMethod. A transparent
     * highlight color stops pressed links from showing a colored background. The view is then
     * shown in NORMAL style.
     */
    public static void showTip(BindPhoneAct activity, String tip) {

        //文本
        TextView textView = activity.invalidTipView.getTipTv();
        textView.setText(tip);

        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(activity.getResources().getColor(R.color.transparent));


        //样式
        activity.invalidTipView.setTipType(RegisterInvalidTipView.TipType.NORMAL);

        activity.invalidTipView.show();

    }
}
