/*
 * Sends an SMS verification code to the phone linked to a social account and runs a resend
 * countdown. onCreate reads the SnsAccountBO extra, splits its snsUid with libphonenumber into a
 * country calling code and national number, writes them into a clone of the current account,
 * requests a code and starts a 60-second countdown. requestSmsCode's callback is posted to
 * mainHandler: success focuses the code field and restarts the countdown, while failure stops it,
 * enables resend and turns the server's ret value into a tip, a toast or a token dialog.
 * countdownTask ticks once a second on a single-thread scheduler and posts each decrement to the
 * main thread. onDestroy stops the scheduler and cancels any dialog.
 */
package com.app.user.login.view.activity.bindphone;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.live.activity.BaseActivity;
import com.app.live.login.phone.PhoneLoginRunner;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.app.user.login.view.ui.ActCustomTitleLayout;
import com.app.user.login.view.ui.IdentifyingCodeView;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;
import com.nujoom.live.R;

import app.ui.dialog.AlertDialogCompat;
import app.feedback.ping.NetDiagUtils;
import app.user.login.bindphone.listener.UnbindPhoneBackListener;
import app.user.login.bindphone.listener.UnbindPhoneCodeListener;
import app.user.login.bindphone.listener.UnbindPhoneDialogClickListener;
import app.user.login.bindphone.listener.UnbindPhoneDismissListener;
import app.net.request.UserAccountManager;
import feed.ResultCallback;
import app.core.base.util.DensityUtil;
import app.base.thread.NamedThreadFactory;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Unbind Phone
 */

public class UnbindPhoneAct extends BaseActivity {
    public static final int defaultValue = 0;
    public ActCustomTitleLayout titleLayout;
    public String countryCode = "";
    public String phoneNumber = "";
    public SnsAccountBO snsAccount;
    public TextView hintText;
    public RegisterInvalidTipView invalidTipView;
    public TextView resendText;
    public LinearLayout successLayout;
    public LinearLayout codeLayout;
    public IdentifyingCodeView codeView;
    /**
     * Null whenever no countdown is running; every path that shuts it down also nulls it, so later
     * null checks are meaningful.
     */
    public ScheduledExecutorService countdownExecutor;
    /**
     * volatile because it is touched both by code on the main thread and through the scheduler; in
     * practice startCountdown sets it and the posted runnable decrements it on the main thread.
     */
    public volatile int countdown;
    public AccountInfo accountInfo;
    /**
     * Held so a second 4035 failure does not stack another dialog while this one is kept;
     * onDestroy cancels it.
     */
    public AlertDialogCompat dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_unbind_phone);

        Intent intent = getIntent();
        if (intent != null) {
            snsAccount = (SnsAccountBO) intent.getParcelableExtra("PARAM_SNS_ACCOUNT");
        }
        super.readPageFrom();

        titleLayout = (ActCustomTitleLayout) findViewById(R.id.layout_title);
        titleLayout.addTitleBack();
        titleLayout.addTitleText();
        titleLayout.setTitleText(getString(R.string.disconnect_phone));
        titleLayout.setOnComponentClicked(new UnbindPhoneBackListener(this));

        hintText = (TextView) findViewById(R.id.txt_code_hint);
        invalidTipView = (RegisterInvalidTipView) findViewById(R.id.view_invalid_tip);
        resendText = (TextView) findViewById(R.id.txt_resend);
        // Resend stays disabled until the countdown reaches zero or a request fails.
        resendText.setEnabled(false);
        resendText.setOnClickListener(new ResendClickListener(this));
        successLayout = (LinearLayout) findViewById(R.id.layout_unbind_success);
        codeLayout = (LinearLayout) findViewById(R.id.layout_code);
        codeView = (IdentifyingCodeView) findViewById(R.id.view_code);
        codeView.setEtSize(DensityUtil.dpToPx(48.0f));
        codeView.setInputCompleteListener(new UnbindPhoneCodeListener(this));

        hideKeyboardOnTouch = true;
        addTouchView(codeView);
        addTouchView(resendText);

        if (snsAccount != null) {
            String phone = snsAccount.snsUid;
            // snsUid may lack the leading plus; parsing with an empty region only succeeds for
            // international format, so it is added, e.g. "15551234567" becomes "+15551234567",
            // giving country code "1" and national number "5551234567".
            String fullPhone = !phone.startsWith("+") ? "+" + phone : phone;
            Phonenumber.PhoneNumber phoneNumber;
            try {
                phoneNumber = PhoneNumberUtil.getInstance().parse(fullPhone, "");
            } catch (NumberParseException e) {
                e.printStackTrace();
                phoneNumber = null;
            }
            // On a parse failure countryCode and phoneNumber keep their initial values and a code
            // is still requested with them.
            if (phoneNumber != null) {
                countryCode = Integer.toString(phoneNumber.getCountryCode());
                // The national number is a long, so Long.toString drops any leading zero.
                this.phoneNumber = Long.toString(phoneNumber.getNationalNumber());
            }
        }

        accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
        // The countdown starts right away, without waiting for the request; a successful reply
        // restarts it from 60.
        requestSmsCode();
        startCountdown();
        String number = RecordManager.formatPhoneNumber(countryCode, phoneNumber);
        hintText.setText(getString(R.string.send_sms_hint, number));
    }

    /**
     * Copies the current countryCode and phoneNumber into accountInfo on each call before sending,
     * so a resend uses the same values.
     */
    public final void requestSmsCode() {
        showLoadingDefault();
        accountInfo.countryCode = countryCode;
        accountInfo.phoneNumber = phoneNumber;
        PhoneLoginRunner.sendSmsCode(accountInfo, "6", new ResultCallback() {
            @Override
            public void onResult(final int code, final Object result) {
                // The result may arrive off the main thread, so all view changes are posted to
                // mainHandler.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // 1 is success and 2 is failure; any other code only hides the loading
                        // view.
                        if (code == 1) {
                            codeView.requestCodeFocus();
                            startCountdown();
                            AccountInfo accountInfo = UnbindPhoneAct.this.accountInfo;
                            String phone = RecordManager.formatPhoneNumber(accountInfo.countryCode, accountInfo.phoneNumber);
                            hintText.setText(getString(R.string.send_sms_hint, phone));
                        } else if (code == 2) {
                            // A failed request stops the countdown and lets the user resend at
                            // once.
                            if (countdownExecutor != null) {
                                countdownExecutor.shutdownNow();
                                countdownExecutor = null;
                            }
                            resendText.setEnabled(true);
                            resendText.setText(getString(R.string.resent));

                            if (result != null && result instanceof GraphRawObject) {
                                GraphRawObject object = (GraphRawObject) result;
                                // The ret field may be a String or an Integer; any other type maps
                                // to -1 and ends in the default failure tip.
                                Object ret = object.asMap().get("ret");
                                int retValue;
                                if (ret instanceof String) {
                                    retValue = Integer.parseInt((String) ret);
                                } else if (ret instanceof Integer) {
                                    retValue = (Integer) ret;
                                } else {
                                    retValue = -1;
                                }
                                switch (retValue) {
                                    // The null check means only one invalid-token dialog is built
                                    // while a reference is held.
                                    case 4035:
                                        if (dialog == null) {
                                            AlertDialogCompat.Builder builder = new AlertDialogCompat.Builder(UnbindPhoneAct.this);
                                            builder.setMessage(R.string.bind_phone_invalid_token_tip);
                                            builder.setPositiveButton(R.string.bind_phone_invalid_token_btn,
                                                    new UnbindPhoneDialogClickListener(UnbindPhoneAct.this));
                                            dialog = builder.create();
                                            dialog.setOnDismissListener(new UnbindPhoneDismissListener(UnbindPhoneAct.this));
                                            dialog.show();
                                        }
                                        break;
                                    case 12001:
                                    case 12007:
                                        showTipText(UnbindPhoneAct.this, getString(R.string.phone_format_error));
                                        break;
                                    case 12021:
                                        // no tip for this code
                                        break;
                                    case 12028:
                                        showTipText(UnbindPhoneAct.this, getString(R.string.phone_has_bound));
                                        break;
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
                                        showTipText(UnbindPhoneAct.this, getString(R.string.failed_to_get_verification_code));
                                }
                            } else {
                                showTipText(UnbindPhoneAct.this, getString(R.string.failed_to_get_verification_code));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows text in the inline tip view with link clicks enabled and a transparent highlight, so
     * tapped links are not tinted.
     */
    public static void showTipText(UnbindPhoneAct activity, String text) {
        TextView tipView = activity.invalidTipView.getTipTv();
        tipView.setText(text);
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setHighlightColor(activity.getResources().getColor(R.color.transparent));
        activity.invalidTipView.setTipType(RegisterInvalidTipView.TipType.NORMAL);
        activity.invalidTipView.show();
    }

    /**
     * Runs on the scheduler thread and posts the decrement and view updates to the main thread.
     * From 60 the first tick, at delay 0, shows 59, and the tick about 59 seconds later reaches 0
     * and enables resend.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    --countdown;
                    if (countdown <= 0) {
                        resendText.setEnabled(true);
                        resendText.setText(getString(R.string.resent));
                        // Ticks already posted may run after another path has shut the executor
                        // down, hence the null check.
                        if (countdownExecutor != null) {
                            countdownExecutor.shutdownNow();
                            countdownExecutor = null;
                        }
                    } else {
                        resendText.setEnabled(false);
                        resendText.setText(getString(R.string.resent_sms, countdown));
                    }
                }
            });
        }
    };

    /**
     * Shuts down any running countdown first so only one scheduler ticks; each call builds a new
     * executor and resets the count to 60.
     */
    public final void startCountdown() {
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
        countdownExecutor = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("UnbindPhone"));
        countdown = 60;
        countdownExecutor.scheduleAtFixedRate(countdownTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putParcelable("PARAM_SNS_ACCOUNT", snsAccount);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            snsAccount = (SnsAccountBO) savedInstanceState.getParcelable("PARAM_SNS_ACCOUNT");
        }
    }

    @Override
    public void onBackPressed() {
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();
        // Back returns RESULT_OK whether or not a code was entered; the same lastTime debounce as
        // the resend button applies.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the scheduler here prevents further ticks being posted against a destroyed
        // activity.
        if (countdownExecutor != null) {
            countdownExecutor.shutdownNow();
            countdownExecutor = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * Resend tap: debounced through the shared lastTime and ignored while the text is disabled
     * during the countdown.
     */
    public static class ResendClickListener implements android.view.View.OnClickListener
    {
        public final UnbindPhoneAct activity;

        public ResendClickListener(UnbindPhoneAct activity)
        {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            if(NetDiagUtils.isRecentRequest(this.activity.lastTime))
            {
                return ;
            }
            this.activity.lastTime = System.currentTimeMillis();
            if (this.activity.resendText.isEnabled())
            {
                // This call does not restart the countdown itself; only a successful reply does.
                this.activity.requestSmsCode();
            }
        }
    }
}
