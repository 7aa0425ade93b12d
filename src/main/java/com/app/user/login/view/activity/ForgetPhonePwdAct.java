/*
 * Handles the first step of a password reset by phone. onCreate fills the country from
 * RecordManager, lets a saved account override the country and number, and wires the next button.
 * A tap validates the number when the country requires it, then checkAccount sends the country
 * code and number through requestSender. The reply is handled on mainHandler and either opens
 * PhoneVCodeAct or shows an error toast. onActivityResult takes back a country chosen on another
 * screen under request code 2305.
 */
package com.app.user.login.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.app.BloodEyeApplication;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.app.user.login.view.ui.TitleLayout;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import feed.ResultCallback;
import app.context.AppContext;
import app.crash.PrefsHelper;
import app.feedback.ping.NetDiagUtils;
import app.flavor.live.login.LoginBase;
import app.letter.message.AppUtils;
import app.login.session.LoginToastUtil;
import app.user.login.listener.PhonePwdLayoutListener;
import app.user.login.listener.PhoneTitleListener;

public class ForgetPhonePwdAct extends LoginBaseAct implements View.OnClickListener {
    public static final int DEFAULT_CODE = 0;
    public LoginCommonLayout commonLayout;
    public PhoneAccPwdLayout accountLayout;
    public RegisterInvalidTipView invalidTipView;

    public LoginBase requestSender;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_forget_pwd_phone);

        readPageFrom();

        String descString = BloodEyeApplication.instance.getString(R.string.login_act_forget);

        commonLayout = findViewById(R.id.layout_common_view);
        commonLayout.titleView.setText(descString);
        commonLayout.descView.setText(R.string.forget_pwd_phone_desc);

        findViewById(R.id.phone_invalid_tip_layout);

        RegisterBottomButton bottomButton = findViewById(R.id.btn_bottom);
        bottomButton.setEnabled(false);
        bottomButton.setBtnText(getString(R.string.next));
        bottomButton.setOnClickListener(this);

        invalidTipView = findViewById(R.id.view_invalid_tip);

        TitleLayout titleLayout = findViewById(R.id.layout_title);
        titleLayout.backView.setVisibility(View.VISIBLE);
        titleLayout.rightView.setVisibility(View.GONE);
        titleLayout.setTitleClickListener(new PhoneTitleListener(this));

        accountLayout = findViewById(R.id.layout_phone_account_password);
        accountLayout.setPasswordLayoutVisibility(View.GONE);
        accountLayout.setSpaceViewVisibility(View.GONE);
        // The next button starts disabled above and is handed to PhonePwdLayoutListener, which is
        // its only other holder here.
        accountLayout.setOnPhoneListener(new PhonePwdLayoutListener(this, bottomButton));

        //设置默认国家
        Pair<String, String> pair = RecordManager.getCountryCode();

        accountLayout.setCountryName(pair.first);//设置展示的国家名称
        accountLayout.setCountryCode(pair.second);//设置选择的国家code


        //设置上次输入的countryName
        String strTmp = PrefsHelper.getInstance(AppContext.getContext()).getSavedAccount();
        if (!TextUtils.isEmpty(strTmp)) {
            String[] infoList = strTmp.split("-");
            if (infoList.length == 3) {
                accountLayout.setCountryName(infoList[0]);
                accountLayout.setCountryCode(infoList[1]);
                accountLayout.setAccount(infoList[2]);
            }
        }

        requestSender = AppUtils.createLoginRunner(104);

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
        // Taps that come too soon after the last accepted one, judged against lastTime, are
        // ignored; lastTime moves only on accepted taps.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();
        switch (v.getId()) {
            case R.id.btn_bottom:
                // For countries that need it, the joined code and number must pass
                // isValidPhoneNumber before checkAccount runs. An invalid number shows the tip and
                // sends nothing, and other countries go straight to checkAccount.
                if (AppUtils.needCheckPhoneNumber(accountLayout.getCountryName())) {
                    String phoneTmp = AppUtils.joinPhoneNumber(accountLayout.getCountryCode(),
                            accountLayout.getAccount());
                    if (!AppUtils.isValidPhoneNumber(phoneTmp)) {
                        if (invalidTipView != null) {
                            invalidTipView.show(R.string.phone_number_invalid_tip);
                        }
                        return;
                    } else {
                        checkAccount();
                        return;
                    }
                }
                checkAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Stops silently if the layout's own input check fails. Otherwise it hides the keyboard, shows
     * loading and sends a clone of the current account with the country code and phone number
     * replaced.
     */
    public final void checkAccount() {
        if (!accountLayout.validateInput()) {
            return;
        }
        hideKeyboard();
        showLoadingDefault();
        UserAccountManager session = UserAccountManager.instance;
        AccountInfo info = session.getCurrentAccount().clone();
        info.countryCode = accountLayout.getCountryCode();
        info.phoneNumber = accountLayout.getAccount();
        this.requestSender.checkAccount(info, new ResultCallback() {
            @Override
            public void onResult(final int resultCode, Object data) {
                // The reply is posted through mainHandler before any view is touched. It is
                // dropped if the page is finishing or destroyed by then, so a late reply never
                // updates or launches from a dead page.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }

                        hideLoading();
                        switch (resultCode) {
                            // Either of these two codes opens PhoneVCodeAct with the entered
                            // country and number, the current loginFrom and a final argument of 1.
                            // Any other code shows a toast carrying the code.
                            case 12005:
                            case 12007:
                                PhoneVCodeAct.launch(ForgetPhonePwdAct.this,
                                        accountLayout.getCountryName(),
                                        accountLayout.getCountryCode(),
                                        accountLayout.getAccount(),
                                        loginFrom,
                                        1);
                                break;
                            default:
                                LoginToastUtil.Companion.getInstance().showToast(
                                        "Account Check Error:",
                                        new LoginToastUtil.ErrData(resultCode, -1, 10011));
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Loading is hidden for every result, before the request code is checked.
        LogHelper.d("ForgetPhonePwdAct", "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        hideLoading();
        if (requestCode == 2305) {
            // The country is replaced only when both code and name come back non-empty.
            if (resultCode == Activity.RESULT_OK) {
                // data is read only for RESULT_OK; any other result leaves the country unchanged.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    String countryCode = extras.getString("country_code_key");
                    String countryName = extras.getString("country_name_key");
                    if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryName)) {
                        accountLayout.setCountryName(countryName);
                        accountLayout.setCountryCode(countryCode);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
