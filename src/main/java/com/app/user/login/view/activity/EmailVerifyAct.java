/*
 * Shows the email-verification step of sign-up. launch packs the address, password, origin and
 * auto-continue flag into the intent, and readPageFrom and the saved-state hooks keep them in
 * fields. onCreate records them as a pending activation and builds the description. The continue
 * button logs in with the stored address and password through requestSender, resend queues an
 * EmailSendRequest on LoginBase.executor, and the other-ways link clears the pending activation
 * and opens LoginMainAct. All three actions share the lastTime throttle in onClick, and continue
 * also fires automatically when autoNext is set and whenever the page is restarted.
 */
package com.app.user.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;

import com.app.live.activity.BaseActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.common.helper.CommonHelper;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.feedback.ping.NetDiagUtils;
import app.flavor.live.login.LoginBase;
import app.flavor.live.login.email.EmailSendRequest;
import app.letter.message.AppUtils;
import app.user.login.listener.EmailVerifyBackListener;
import app.user.login.listener.EmailVerifyCallback;
import app.user.login.listener.EmailVerifySendCallback;

public class EmailVerifyAct extends LoginBaseAct implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;
    public LoginCommonLayout commonLayout;
    public RegisterBottomButton bottomButton;
    public String email = "";
    public String password = "";
    public boolean autoNext;// 邮件激活页自动点击下一步
    public LoginBase requestSender;

    /**
     * The extra keys match those readPageFrom reads, and LOGIN_PARAM_FROM is picked up by
     * LoginBaseAct as loginFrom.
     */
    public static void launch(Context context, String email, String password, int from, boolean autoNext) {
        Intent intent = BaseActivity.createIntent(context, EmailVerifyAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", from);
        intent.putExtra("LOGIN_PARAM_AUTO_NEXT", autoNext);
        intent.putExtra("LOGIN_PARAM_EMAIL", email);
        intent.putExtra("LOGIN_PARAM_PASSWORD", password);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_email_verify);

        // LoginBaseAct.onCreate has already called this override once, and this second call
        // rereads the same extras. A missing address or password extra becomes null rather than
        // the empty default.
        readPageFrom();
        // the pending sign-up, which the splash reopens here until it is verified or left
        PrefsHelper pending = PrefsHelper.getInstance(AppContext.application);
        pending.applyString("email_active_address", email);
        pending.applyString("email_active_password", password);
        pending.putInt("email_active_status", 0);

        commonLayout = findViewById(R.id.layout_common_view);
        commonLayout.titleView.setText(R.string.sign_up_small);

        TitleLayout titleLayout = findViewById(R.id.layout_title);
        titleLayout.backView.setVisibility(View.GONE);
        titleLayout.rightView.setVisibility(View.GONE);
        titleLayout.setTitleClickListener(new EmailVerifyBackListener(this));

        findViewById(R.id.txt_other_ways_login).setOnClickListener(this);
        findViewById(R.id.txt_resend).setOnClickListener(this);

        bottomButton = findViewById(R.id.btn_verify);
        bottomButton.setBtnText(getString(R.string.continue_x));
        bottomButton.setOnClickListener(this);

        requestSender = AppUtils.createLoginRunner(108);
        // The description is built only for a non-empty address; otherwise descView keeps whatever
        // it already shows.
        if (!TextUtils.isEmpty(email)) {

            String header = getString(R.string.send_email) + " ";
            String account = email;
            String footer = getString(R.string.verify_email_hint_new);

            //create SpannableString with string
            String str = CommonHelper.concat3b(header, account, footer);
            SpannableString spannable = new SpannableString(str);
            // The span offsets assume the text is header, then account, then footer. With an
            // 8-character header (its trailing space included) and a 6-character address, the
            // plain span covers 0 to 7 exclusive and leaves the space at 7 unstyled. The medium
            // span covers 8 to 14, and the footer span runs from 14 to the end.
            spannable.setSpan(new TypefaceSpan("sans-serif"), 0, header.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpan("sans-serif-medium"), header.length(), (header + account).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new TypefaceSpan("sans-serif"), (header + account).length(), (header + account + footer).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (str.contains("Activate Now")) {
                int index = str.indexOf("Activate Now");
                // The phrase is coloured only when it starts after index 0; found at the very
                // start, it stays uncoloured.
                if (0 < index) {
                    spannable.setSpan(new ForegroundColorSpan(AppContext.application.getResources().getColor(R.color.voice_activate_now)), index, index + "Activate Now".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            commonLayout.descView.setText(spannable);
            commonLayout.descView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // This goes through onClick like a real tap, so the throttle applies and a login starts at
        // once with the intent's credentials.
        if (autoNext) {
            bottomButton.performClick();
        }
        // Each action reports its own first argument to this tracker: 0 here on create, then 1, 2
        // and 3 for continue, resend and other ways.
        AppUtils.trackRegisteredVerEmail(0, 0);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after the page has been stopped, so the first display never triggers
        // it. Every return from another app or screen starts a new login attempt.
        bottomButton.performClick();//邮件激活页回到页面自动前往下一页
    }

    @Override
    public boolean readPageFrom() {
        Intent intent = getIntent();
        if (intent != null) {
            email = intent.getStringExtra("LOGIN_PARAM_EMAIL");
            password = intent.getStringExtra("LOGIN_PARAM_PASSWORD");
            autoNext = intent.getBooleanExtra("LOGIN_PARAM_AUTO_NEXT", false);
        }
        return super.readPageFrom();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("LOGIN_PARAM_EMAIL");
            password = savedInstanceState.getString("LOGIN_PARAM_PASSWORD");
            autoNext = savedInstanceState.getBoolean("LOGIN_PARAM_AUTO_NEXT");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            savedInstanceState.putString("LOGIN_PARAM_EMAIL", email);
            savedInstanceState.putString("LOGIN_PARAM_PASSWORD", password);
            savedInstanceState.putBoolean("LOGIN_PARAM_AUTO_NEXT", autoNext);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // A click that comes too soon after the last accepted one, judged against lastTime, is
        // dropped. lastTime moves only when a click is accepted, so the three actions share one
        // throttle.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_verify:
                AppUtils.trackRegisteredVerEmail(1, 0);
                showLoadingDefault();
                UserAccountManager session = UserAccountManager.instance;
                // The login runs on a clone of the current account with only the account and
                // password replaced by this page's values. EmailVerifyCallback receives the
                // outcome.
                AccountInfo info = session.getCurrentAccount().clone();
                info.account = this.email;
                info.password = this.password;
                LoginBase sender = requestSender;
                sender.callback = null;
                sender.login(this, info, new EmailVerifyCallback(this), false);
                break;
            case R.id.txt_resend:
                AppUtils.trackRegisteredVerEmail(2, 0);
                showLoadingDefault();
                String email = this.email;
                EmailVerifySendCallback sendCallback = new EmailVerifySendCallback(this);
                // Resend runs off the main thread on LoginBase.executor, and
                // EmailVerifySendCallback is handed the result.
                LoginBase.executor.execute(new EmailSendRequest(email, 0, 0, sendCallback));
                break;
            case R.id.txt_other_ways_login:
                AppUtils.trackRegisteredVerEmail(3, 0);
                // clear the pending email activation credentials
                PrefsHelper addressPrefs = PrefsHelper.getInstance(AppContext.application);
                addressPrefs.editor.putString("email_active_address", "");
                addressPrefs.applyString("email_active_address", "");
                PrefsHelper passwordPrefs = PrefsHelper.getInstance(AppContext.application);
                passwordPrefs.editor.putString("email_active_password", "");
                passwordPrefs.applyString("email_active_password", "");
                // After the stored address and password are blanked, the login state is set to 1,
                // LoginMainAct is opened and this page finishes.
                PrefsHelper.getInstance(AppContext.application).setLoginState(1);
                LoginMainAct.launch(this, 0, 6);
                this.finishWithTransition();
                break;
            default:
                break;
        }
    }

    /**
     * This replaces LoginBaseAct's version without calling super, so neither its loading check nor
     * the default finish runs.
     */
    @Override
    public void onBackPressed() {
        // back navigation is disabled on this page
    }
}
