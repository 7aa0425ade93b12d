/*
 * Runs the SMS verification step of phone login: it asks the server to send a code to the phone
 * number shown, counts down 60 seconds before allowing a resend, and can fill the code in
 * automatically from an incoming SMS. onCreate reads the launch extras, fills the read-only phone
 * layout, registers the SMS receiver where allowed and calls requestVerifyCode. That request's
 * callback starts the countdown on success, or enables resend and shows an error on failure. The
 * handler owns the countdown ticks and the received-code messages, and it shares countdown,
 * resendText and codeInput with the rest of the activity.
 */
package com.app.user.login.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.app.live.activity.BaseActivity;
import com.app.live.login.phone.PhoneLoginRunner;
import com.app.live.login.sms.SmsReceiver;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.IdentifyingCodeView;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.ThirdLoginLayout;
import com.app.user.login.view.ui.TitleLayout;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.nujoom.live.R;

import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.context.AppContext;
import app.toast.ToastUtils;
import app.feedback.ping.NetDiagUtils;
import app.login.session.LoginToastUtil;
import app.crash.PrefsHelper;
import app.letter.message.AppUtils;
import app.net.request.UserAccountManager;
import app.user.login.listener.IdentifyingCodeListener;
import app.user.login.listener.PhoneAccPwdListener;
import app.user.login.listener.PhoneSmsRetrieverFailureListener;
import app.user.login.listener.PhoneSmsRetrieverSuccessListener;
import app.user.login.listener.PhoneVCodeBackListener;
import app.user.login.listener.PhoneVCodeResultCallback;
import app.user.login.listener.ThirdLoginListener;
import app.common.helper.CommonHelper;

public class PhoneVCodeAct extends AbstractThirdLoginAct {
    public static final int RESERVED = 0;
    public LoginCommonLayout commonLayout;
    public ThirdLoginLayout thirdLoginLayout;
    public PhoneAccPwdLayout phoneLayout;
    public IdentifyingCodeView codeInput;
    public TextView resendText;

    /**
     * Reset to 60 on each successful send and decreased by one on each handler tick; resend is
     * enabled again when it reaches 0.
     */
    public int countdown;                  // 重新发送短信倒计时
    /**
     * Accepted values are 1, 2 and 3. They pick the title, the tracking arguments, the back
     * behaviour and whether SMS auto-read runs; any other value gets an empty title and no
     * tracking.
     */
    public int loginType = 2;
    /**
     * countryName, countryCode and phone hold the launch extras only until onCreate applies them
     * to phoneLayout and sets them back to "", so a later onSaveInstanceState stores "".
     */
    public String countryName = "";
    public String countryCode = "";
    public String phone = "";
    /**
     * Set by a resend click and put back to -1 when the send callback returns; -1 means no resend
     * is waiting for a result.
     */
    public long resendStartTime = -1;

    /**
     * Set only after registerReceiver succeeds; onDestroy checks it so it never unregisters a
     * receiver that was not registered.
     */
    public boolean smsReceiverRegistered;

    public SmsReceiver smsReceiver;       // 短信监听

    public static void showShortToast(PhoneVCodeAct act, String text) {
        ToastUtils.showToast(act, text, Toast.LENGTH_SHORT);
    }

    /**
     * The extra keys must match the ones readPageFrom reads back; loginType is passed through
     * unchanged as 1, 2 or 3.
     */
    public static void launch(Context context, String name, String code, String phone,
                              int from, int loginType) {
        Intent intent = BaseActivity.createIntent(context, PhoneVCodeAct.class);
        intent.putExtra("LOGIN_PARAM_COUNTRY_NAME", name);
        intent.putExtra("LOGIN_PARAM_COUNTRY_CODE", code);
        intent.putExtra("LOGIN_PARAM_PHONE", phone);
        intent.putExtra("LOGIN_PARAM_TYPE", loginType);
        intent.putExtra("LOGIN_PARAM_FROM", from);
        context.startActivity(intent);
    }

    /**
     * 请求发送短信验证码
     */
    public final void requestVerifyCode() {
        showLoadingDefault();

        // Starts from the current account and overwrites only its country code and account with
        // the values in phoneLayout, so the server gets the number shown on screen.
        AccountInfo info = UserAccountManager.instance.getCurrentAccount().clone();
        info.countryCode = phoneLayout.getCountryCode();      // 国家码
        info.account = phoneLayout.getAccount();          // 帐号
        // bizType is "5" only for loginType 2 and "4" for every other type, so 1 and 3 send the
        // same value.
        String bizType = (loginType == 2 ? "5" : "4");
        PhoneLoginRunner.sendSmsCode(info, bizType, new ResultCallback() {
            @Override
            public void onResult(final int code, final Object object) {
                // The result is handled through mainHandler, so every view change below happens on
                // that handler's thread whatever thread calls onResult.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        switch (code) {
                            case 1:      // 发送成功
                                SmsReceiver.lastSendTime = System.currentTimeMillis();
                                hideLoading();
                                codeInput.requestCodeFocus();

                                // 倒计时
                                handler.removeMessages(1);
                                // The first tick comes one second later and shows 59; after 60
                                // ticks countdown reaches 0 and resend is enabled.
                                countdown = 60;
                                handler.sendEmptyMessageDelayed(1, 1000L);
                                break;
                            case 2:      // 发送失败
                                hideLoading();

                                // 失败直接启用重新发送按钮
                                handler.removeMessages(1);
                                resendText.setEnabled(true);
                                resendText.setText(getString(R.string.resent));

                                if (object instanceof GraphRawObject) {
                                    // ret stays -1 when "ret" is missing or is neither a String
                                    // nor an Integer, and -1 falls into the generic-failure
                                    // default branch.
                                    int ret = -1;
                                    Object retCode = ((GraphRawObject) object).asMap().get("ret");
                                    if (retCode instanceof String) {
                                        ret = Integer.parseInt((String) retCode);
                                    } else if (retCode instanceof Integer) {
                                        ret = (Integer) retCode;
                                    }
                                    // Only 50800, 50801 and 50802 get their own toasts; any other
                                    // ret shows the generic toast and the 201/5 failure dialog.
                                    switch (ret) {
                                        case 50800:
                                            showToastAsync(R.string.risk_freeze);
                                            break;
                                        case 50801:
                                            showToastAsync(R.string.risk_other);
                                            break;
                                        case 50802:
                                            showToastAsync(R.string.risk_highfrequency);
                                            break;
                                        default:
                                            LoginToastUtil.Companion.getInstance().showResourceToast(
                                                            R.string.failed_to_get_verification_code,
                                                            new LoginToastUtil.ErrData(code, 2, 10039));
                                            showLoginFailedDialog(201, 5);
                                            break;
                                    }

                                    // The first tracking argument maps loginType 1→2, 2→1 and 3→3,
                                    // the same mapping used elsewhere; 5 marks a send failure and
                                    // ret goes along as text.
                                    if (loginType == 1) {
                                        AppUtils.trackRegisteredVerMe(2, 5, "" + ret);
                                    } else if (loginType == 2) {
                                        AppUtils.trackRegisteredVerMe(1, 5, "" + ret);
                                    } else if (loginType == 3) {
                                        AppUtils.trackRegisteredVerMe(3, 5, "" + ret);
                                    }
                                } else {
                                    LoginToastUtil.Companion.getInstance().showResourceToast(
                                                    R.string.failed_to_get_verification_code,
                                                    new LoginToastUtil.ErrData(code, 2, 10039));
                                    showLoginFailedDialog(201, 5);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });

                // This runs on the callback's own thread, not inside the posted Runnable, so
                // resendStartTime goes back to -1 as soon as the result arrives.
                if (resendStartTime != -1) {
                    app.util2.AppUtils.mapLogLevel(104);
                    long endTime = System.currentTimeMillis();
                    resendStartTime = -1;
                }
            }
        });
    }

    @Override
    public boolean readPageFrom() {
        // A missing type extra defaults to 2; missing string extras come back as null, which
        // onCreate's TextUtils.isEmpty checks treat like "".
        Intent intent = getIntent();
        if (intent != null) {
            loginType = intent.getIntExtra("LOGIN_PARAM_TYPE", 2);
            countryName = intent.getStringExtra("LOGIN_PARAM_COUNTRY_NAME");
            countryCode = intent.getStringExtra("LOGIN_PARAM_COUNTRY_CODE");
            phone = intent.getStringExtra("LOGIN_PARAM_PHONE");
        }
        return super.readPageFrom();
    }

    @Override
    public void onBackPressed() {
        app.util2.AppUtils.mapLogLevel(104);
        // lastTime is also set by the resend click, so a back press right after a resend (or a
        // second quick back press) is ignored.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();

        // Types 1 and 3 close at once; type 2 asks first through a dialog whose result goes to
        // PhoneVCodeResultCallback; for any other type back does nothing.
        if (loginType == 1) {
            AppUtils.trackRegisteredVerMe(2, 4, "");
            finishWithTransition();
        } else if (loginType == 2) {
            AppUtils.trackRegisteredVerMe(1, 4, "");
            Dialog dialog = RecordManager.showPhoneLoginBreakDialog(this, new PhoneVCodeResultCallback(this));
            dialog.show();
        } else if (loginType == 3) {
            AppUtils.trackRegisteredVerMe(3, 4, "");
            finishWithTransition();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_phone_vcode);
        readPageFrom();

        commonLayout = (LoginCommonLayout) findViewById(R.id.layout_common_view);

        String text = "";
        if (loginType == 1) {
            text = getString(R.string.login_act_forget);
        } else if (loginType == 2) {
            text = getString(R.string.sign_up_small);
        } else if (loginType == 3) {
            text = getString(R.string.sign_in);
        }
        commonLayout.titleView.setText(text);
        // The progress text is cleared for this step.
        commonLayout.progressView.setText("");

        // 第三方登录
        thirdLoginLayout = (ThirdLoginLayout) findViewById(R.id.third_login_layout);
        thirdLoginLayout.setOnLoginListener(new ThirdLoginListener(this));

        // 验证码输入
        codeInput = (IdentifyingCodeView) findViewById(R.id.view_vcode);
        // 60 dp is converted to pixels for the current screen density before it is applied to the
        // code input.
        codeInput.setEtSize(DensityUtil.dpToPx(60f));
        codeInput.setInputCompleteListener(new IdentifyingCodeListener(this));

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.layout_title);
        titleLayout.backView.setVisibility(View.VISIBLE);
        titleLayout.rightView.setVisibility(View.GONE);
        titleLayout.setTitleClickListener(new PhoneVCodeBackListener(this));

        phoneLayout = (PhoneAccPwdLayout) findViewById(R.id.layout_phone_account_password);
        // The phone layout only shows the number here: the password is hidden and the phone row
        // cannot be clicked.
        phoneLayout.setPasswordVisibility(false);
        phoneLayout.setPhoneLayoutClickable(false);
        phoneLayout.setOnPhoneListener(new PhoneAccPwdListener(this));
        phoneLayout.setPasswordLayoutVisibility(View.GONE);

        // Sources are applied from weakest to strongest: the default country, then the last saved
        // account, then the launch extras. Each one overrides only the fields it sets.
        Pair<String, String> pair = RecordManager.getCountryCode();
        phoneLayout.setCountryName(pair.first);
        phoneLayout.setCountryCode(pair.second);
        String countryInfo = PrefsHelper.getInstance(this).getLastPhoneAccount();
        if (!TextUtils.isEmpty(countryInfo)) {
            String[] items = countryInfo.split("-");
            // The saved value must split into exactly three parts (name, code, number); a country
            // name that itself contains "-" gives four parts, and then the whole saved value is
            // ignored.
            if (items.length == 3) {
                phoneLayout.setCountryName(items[0]);
                phoneLayout.setCountryCode(items[1]);
                phoneLayout.setAccount(items[2]);
            }
        }

        if (!TextUtils.isEmpty(countryName)) {
            phoneLayout.setCountryName(countryName);
            countryName = "";
        }
        if (!TextUtils.isEmpty(countryCode)) {
            phoneLayout.setCountryCode(countryCode);
            countryCode = "";
        }

        if (!TextUtils.isEmpty(phone)) {
            phoneLayout.setAccount(phone);
            phone = "";
        }

        // Text is set only when formatting gives a non-empty number. indexOf finds the number
        // inside the formatted hint so just that part gets the fixed colour; if it is not found,
        // the span starts at 0.
        String descText = RecordManager.formatPhoneNumber(phoneLayout.getCountryCode(), phoneLayout.getAccount());
        if (!TextUtils.isEmpty(descText)) {
            String desc = getString(R.string.send_sms_hint, descText);
            int descPos = desc.indexOf(descText);
            SpannableString descSpan = new SpannableString(desc);
            descSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")),
                            descPos >= 0 ? descPos : 0, descPos + descText.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonLayout.descView.setText(descSpan);
        }

        resendText = (TextView) findViewById(R.id.txt_resend);
        // Resend starts disabled and is enabled only when the countdown ends or the send fails.
        resendText.setEnabled(false);
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetDiagUtils.isRecentRequest(lastTime)) {
                    return;
                }
                // lastTime and resendStartTime are updated before the enabled check, so even a tap
                // on the disabled button restarts the debounce window.
                lastTime = System.currentTimeMillis();

                resendStartTime = lastTime;

                if (resendText.isEnabled()) {
                    if (loginType == 1) {
                        AppUtils.trackRegisteredVerMe(2, 3, "");
                    } else if (loginType == 2) {
                        AppUtils.trackRegisteredVerMe(1, 3, "");
                    } else if (loginType == 3) {
                        AppUtils.trackRegisteredVerMe(3, 3, "");
                    }
                    requestVerifyCode();      // 调用API发获取验证码
                }
            }
        });

        needsResumeCheck = true;
        addTouchView(phoneLayout);
        addTouchView(codeInput);

        // 短信监听：注册、登录
        if ((loginType == 2 || loginType == 3) && AppUtils.isGmsAvailable()) {
            smsReceiver = new SmsReceiver(handler, 0x0111);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            AppContext.application.registerReceiver(smsReceiver, intentFilter);
            smsReceiverRegistered = true;
            // A failure to start the SMS Retriever is only logged; the receiver stays registered
            // and manual entry still works.
            try {
                Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
                task.addOnSuccessListener(new PhoneSmsRetrieverSuccessListener(this));
                task.addOnFailureListener(new PhoneSmsRetrieverFailureListener(this));
            } catch (Exception e) {
                CommonHelper.printAndLog(e, "initSmsRetriever Exception = ", e, "PhoneVcodeAct");
            }

            // 8 is tracked once auto-read has been set up; type 3 reports 3 and type 2 reports 1.
            AppUtils.trackRegisteredVerMe(loginType == 3 ? 3 : 1, 8, "");
        }

        // A code is requested on every onCreate, including when the activity is recreated, without
        // waiting for a user action.
        requestVerifyCode();

        if (loginType == 1) {
            AppUtils.trackRegisteredVerMe(2, 0, "");
        } else if (loginType == 2) {
            AppUtils.trackRegisteredVerMe(1, 0, "");
        } else if (loginType == 3) {
            AppUtils.trackRegisteredVerMe(3, 0, "");
        }

        app.util2.AppUtils.mapLogLevel(104);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops any pending countdown tick, so it cannot reach views after destruction.
        handler.removeMessages(1);
        // Unregistering is guarded by the same type rule and the registration flag, since GMS may
        // have been unavailable and no receiver registered.
        if (loginType == 2 || loginType == 3) {
            if (smsReceiver != null && smsReceiverRegistered) {
                AppContext.application.unregisterReceiver(smsReceiver);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onCreate, so these values do not feed the setup above; onCreate
        // has already used the intent extras again.
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            loginType = savedInstanceState.getInt("LOGIN_PARAM_TYPE");
            countryName = savedInstanceState.getString("LOGIN_PARAM_COUNTRY_NAME");
            countryCode = savedInstanceState.getString("LOGIN_PARAM_COUNTRY_CODE");
            phone = savedInstanceState.getString("LOGIN_PARAM_PHONE");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (outState != null) {
            outState.putInt("LOGIN_PARAM_TYPE", loginType);
            outState.putString("LOGIN_PARAM_COUNTRY_NAME", countryName);
            outState.putString("LOGIN_PARAM_COUNTRY_CODE", countryCode);
            outState.putString("LOGIN_PARAM_PHONE", phone);
        }
    }

    /**
     * One handler carries two chains of messages: what 1 is the once-a-second countdown tick, and
     * what 0x111 carries a code read from an SMS in msg.obj.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(@SuppressLint("HandlerLeak") Message msg) {
            super.handleMessage(msg);

            // Messages that arrive after finish or destroy are dropped, so no dialog or view
            // update runs on a dead activity.
            if (isFinishing() || isDestroyed() || msg == null) {
                return;
            }

            switch (msg.what) {
                case 1:  //短信倒计时
                    // Pre-decrement: with countdown 1 the tick makes it 0, enables resend and
                    // shows the same 201/5 dialog used for send failures. With countdown 2 it
                    // shows 1 and schedules the next tick.
                    if (--countdown <= 0) {
                        resendText.setEnabled(true);
                        resendText.setText(getString(R.string.resent));
                        showLoginFailedDialog(201, 5);
                    } else {
                        resendText.setEnabled(false);
                        resendText.setText(getString(R.string.resent_sms, countdown));
                        handler.sendEmptyMessageDelayed(1, 1000L);
                    }
                    break;
                case 0x111: // 收到短信验证码
                    // Each character goes in as a separate setText call after the boxes are reset,
                    // so a code "1234" gives four calls, one per box.
                    String code = (String) msg.obj;
                    if (!TextUtils.isEmpty(code)) {
                        if (codeInput != null) {
                            codeInput.resetCodes();
                            for (int i = 0; i < code.length(); i++) {
                                codeInput.setText(String.valueOf(code.charAt(i)));
                            }
                        }
                        AppUtils.trackRegisteredVerMe(loginType == 3 ? 3 : 1, 9, "");
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
