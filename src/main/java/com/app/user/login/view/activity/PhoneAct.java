/*
 * Phone-number entry screen that decides whether a number should log in or register. A Next click
 * is throttled by lastTime and, for some countries, checked for a valid number. Then
 * submitPhoneAccount sends an AccountInfo to accountChecker with an AccountCheckCallback. The
 * result comes back on mainHandler through ResultRunnable, which sends message 101, 102 or 103 to
 * handlerCallback. That callback hides the loading view and opens PhoneLoginAct, PhoneVCodeAct or
 * an error dialog. The number field can be prefilled from saved preferences, from a Google
 * phone-number hint picker, or from a country picker result handled in onActivityResult.
 */
package com.app.user.login.view.activity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.app.user.login.view.ui.ThirdLoginLayout;
import com.app.user.login.view.ui.TitleLayout;
import app.user.login.listener.PhonePickTask;
import app.user.login.listener.PhoneResultListener;
import app.user.login.listener.PhonePwdListener;
import app.user.login.listener.PhoneTitleBackListener;
import app.user.login.listener.PhoneThirdLoginListener;
import app.net.request.UserAccountManager;
import app.feedback.ping.NetDiagUtils;
import app.crash.PrefsHelper;
import app.core.common.thread.TaskRunner;
import app.login.session.LoginToastUtil;
import app.flavor.live.login.LoginBase;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import app.letter.message.AppUtils;

public class PhoneAct extends AbstractThirdLoginAct implements View.OnClickListener {

    public static final int DEFAULT_FLAG = 0;

    public LoginCommonLayout commonLayout;

    public PhoneAccPwdLayout phoneAccPwdLayout;

    public RegisterInvalidTipView invalidTipView;

    public LoginBase accountChecker;

    public ThirdLoginLayout thirdLoginLayout;

    public GoogleApiClient googleApiClient;

    /**
     * Handles the messages that ResultRunnable sends to mainHandler. Loading is hidden before the
     * isFinishing check, so the spinner is cleared even when the screen is closing. Returning true
     * means the Handler's own handleMessage is never used.
     */
    public Handler.Callback handlerCallback = msg -> {
        hideLoading();
        if (isFinishing()) {
            return true;
        }
        switch (msg.what) {
            // Sent for result codes 12005 and 12007: opens PhoneLoginAct with the country name,
            // code and number currently in the field.
            case 101:
                AppUtils.trackRegisteredBindMe(1, 1, 3, "");
                PhoneLoginAct.launch(PhoneAct.this, phoneAccPwdLayout.getCountryName(), phoneAccPwdLayout.getCountryCode(), phoneAccPwdLayout.getAccount(), loginFrom);
                break;
            // Sent for result code 12018: opens PhoneVCodeAct with the same fields, plus 2 as the
            // last argument.
            case 102:
                AppUtils.trackRegisteredBindMe(1, 1, 2, "");
                AppUtils.trackRegisteredBindMe(1, 2, 0, "");
                PhoneVCodeAct.launch(PhoneAct.this, phoneAccPwdLayout.getCountryName(), phoneAccPwdLayout.getCountryCode(), phoneAccPwdLayout.getAccount(), loginFrom, 2);
                break;
            // Sent for result -1: shows the server-exception toast, then the login-failed dialog.
            case 103:
                LoginToastUtil.Companion.getInstance().showResourceToast(R.string.server_exception, new LoginToastUtil.ErrData(2, -1, 10023));
                showLoginFailedDialog(200, 5);
                break;
        }
        return true;
    };

    /**
     * Number chosen in the hint picker, without its leading plus. onClick compares it with the
     * field to tell whether the user kept the suggestion.
     */
    public String selectedAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_phone);

        findView();

        initView();

        // mainHandler must exist before any submit, because AccountCheckCallback posts results to
        // it and ResultRunnable sends its messages to it.
        mainHandler = new Handler(Looper.getMainLooper(), handlerCallback);
        accountChecker = AppUtils.createLoginRunner(104);

        TaskRunner.execute(new PhonePickTask(PhoneAct.this));

        needsResumeCheck = true;

        addTouchView(phoneAccPwdLayout);

        AppUtils.trackRegisteredBindMe(1, 0, 0, "");
        app.util2.AppUtils.mapLogLevel(104);
    }

    private void findView() {
        commonLayout = (LoginCommonLayout) findViewById(R.id.layout_common_view);
        View phoneInvalidTipLayout = findViewById(R.id.phone_invalid_tip_layout);
        thirdLoginLayout = (ThirdLoginLayout) findViewById(R.id.third_login_layout);
        TextView tvNext = (TextView) findViewById(R.id.ar_phone_tip);
    }

    private void initView() {
        commonLayout.titleView.setText(R.string.sign_in_sign_up);

        commonLayout.descView.setText(R.string.enter_phone_number);

        thirdLoginLayout.setOnLoginListener(new PhoneThirdLoginListener(this));

        RegisterBottomButton bottomButton = (RegisterBottomButton) findViewById(R.id.btn_bottom);
        // Starts disabled; the button is handed to PhonePwdListener below.
        bottomButton.setEnabled(false);
        bottomButton.setBtnText(getString(R.string.next));
        bottomButton.setOnClickListener(PhoneAct.this);

        invalidTipView = (RegisterInvalidTipView) findViewById(R.id.view_invalid_tip);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.layout_title);
        titleLayout.rightView.setVisibility(View.VISIBLE);
        titleLayout.backView.setVisibility(View.GONE);
        titleLayout.setTitleClickListener(new PhoneTitleBackListener(this));

        phoneAccPwdLayout = (PhoneAccPwdLayout) findViewById(R.id.layout_phone_account_password);
        // Only the phone field is used on this screen; the password part is hidden.
        phoneAccPwdLayout.setPasswordLayoutVisibility(View.GONE);
        phoneAccPwdLayout.setOnPhoneListener(new PhonePwdListener(this, bottomButton));

        // Defaults come from RecordManager and are overwritten below when a saved last number
        // parses.
        Pair<String, String> phoneAccount = RecordManager.getCountryCode();
        phoneAccPwdLayout.setCountryName(phoneAccount.first);
        phoneAccPwdLayout.setCountryCode(phoneAccount.second);

        // stored as "countryName-countryCode-account"
        PrefsHelper prefsHelper = PrefsHelper.getInstance(PhoneAct.this);
        String phone = prefsHelper.getLastPhoneAccount();
        if (!TextUtils.isEmpty(phone)) {
            // Any other part count keeps the defaults. For example, "Guinea-Bissau-245-5551234"
            // splits into 4 parts and is ignored, while "Canada-1-5551234567" fills the name, code
            // and number.
            String[] split = phone.split("-");
            if (split.length == 3) {
                phoneAccPwdLayout.setCountryName(split[0]);
                phoneAccPwdLayout.setCountryCode(split[1]);
                phoneAccPwdLayout.setAccount(split[2]);
            }
        }
    }

    public static void requestPhonePick(PhoneAct act) {
        LogHelper.d("PhoneAct", "requestPhonePick() mGoogleApiClient = " + act.googleApiClient);
        // The client is built once and kept on the activity, so repeated calls reuse it.
        if (act.googleApiClient == null) {
            act.googleApiClient = new GoogleApiClient.Builder(act)
                    .addApi(Auth.CREDENTIALS_API)
                    .build();
        }
        HintRequest hintRequest = new HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setPrompt(CredentialPickerConfig.Prompt.SIGN_IN)
                        .build())
                .build();

        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(act.googleApiClient, hintRequest);
        // Request code 2003 routes the picked number to the matching case in onActivityResult. If
        // sending fails, only a log line is written and the field keeps what was typed.
        try {
            act.startIntentSenderForResult(
                    intent.getIntentSender(), 2003, null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            LogHelper.d("PhoneAct", "requestPhonePick() e: " + e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHelper.d("PhoneAct", "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);

        // Loading is cleared for every result, including ones passed to super.
        hideLoading();

        switch (requestCode) {
            // phone number hint picker
            case 2003:
                if (resultCode == RESULT_OK) {
                    Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                    if (credential != null && !TextUtils.isEmpty(credential.getId())) {
                        LogHelper.d("PhoneAct", "onActivityResult() : requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], credential.getId() = [" + credential.getId() + "]");
                        if (phoneAccPwdLayout != null) {
                            String account = credential.getId();
                            if (TextUtils.isEmpty(account)) {
                                account = "";
                            } else if (account.startsWith("+")) {
                                account = account.substring(1);
                            }
                            selectedAccount = account;
                            phoneAccPwdLayout.setAccount(selectedAccount);
                        }
                    }
                }
                break;
            // country picker
            case 2305: {
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String phoneCode = bundle.getString("country_code_key");
                        String countryName = bundle.getString("country_name_key");
                        // Both values are required; a result with only one of them leaves the
                        // current country unchanged.
                        if (!TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(countryName)) {
                            phoneAccPwdLayout.setCountryName(countryName);
                            phoneAccPwdLayout.setCountryCode(phoneCode);
                        }
                    }
                }
            }
            break;
            default:
                // Other request codes are handled by the parent class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        AppUtils.trackRegisteredBindMe(1, 4, 0, "");
        app.util2.AppUtils.mapLogLevel(104);
        if (!NetDiagUtils.isRecentRequest(lastTime)) {
            lastTime = System.currentTimeMillis();
            RecordManager.showPhoneLoginBreakDialog(this, new PhoneResultListener(this)).show();
        }
    }

    @Override
    public void onClick(View v) {
        // This is the same throttle as back: a click soon after the last recorded time is dropped.
        // After that, lastTime holds this click's time, which ResultRunnable subtracts to report
        // how long the check took.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }
        lastTime = System.currentTimeMillis();

        int id = v.getId();
        if (id == R.id.btn_bottom) {
            String account = phoneAccPwdLayout != null ? phoneAccPwdLayout.getAccount() : "";
            String account2 = "";
            int isAccountChange = 0;
            if (phoneAccPwdLayout != null) {
                account2 = phoneAccPwdLayout.getAccount();
                // isAccountChange is 1 only when the field still holds exactly the hint-picked
                // number, which gives tracking code 5; otherwise the code is 6.
                if (!TextUtils.isEmpty(selectedAccount) && TextUtils.equals(account2, selectedAccount)) {
                    isAccountChange = 1;
                }
            }
            // At most the first six characters of the number are tracked, so "5551234567" is sent
            // as "555123"; an empty field sends "".
            AppUtils.trackRegisteredBindMe(1, 1, isAccountChange != 0 ? 5 : 6, !TextUtils.isEmpty(account) ? (account.length() <= 6 ? account : account.substring(0, 6)) : "");
            // Only countries flagged by needCheckPhoneNumber get the format check on the joined
            // code and number. An invalid number shows the tip and stops before any loading or
            // request.
            if(AppUtils.needCheckPhoneNumber(phoneAccPwdLayout.getCountryName())){
                String s = AppUtils.joinPhoneNumber(phoneAccPwdLayout.getCountryCode(), phoneAccPwdLayout.getAccount());
                boolean validNumber = AppUtils.isValidPhoneNumber(s);
                if (!validNumber) {
                    if (invalidTipView != null) {
                        invalidTipView.show(R.string.phone_number_invalid_tip);
                    }
                    return;
                }
                submitPhoneAccount();
            }else{
                submitPhoneAccount();
            }
        }
    }

    /**
     * validateInput runs for every path from onClick. If it fails, tracking code 1 is recorded and
     * no request is sent.
     */
    public final void submitPhoneAccount() {
        boolean validate = phoneAccPwdLayout.validateInput();
        if (!validate) {
            AppUtils.trackRegisteredBindMe(1, 1, 1, "");
            return;
        }

        hideKeyboard();

        // Loading stays on until handlerCallback, or ResultRunnable's default branch, hides it.
        showLoadingDefault();
        // The checked object is the clone() result, with country code and number taken from the
        // field. The same object goes to AccountCheckCallback, so the result report uses exactly
        // the values that were checked.
        AccountInfo clone = UserAccountManager.instance.getCurrentAccount().clone();
        clone.countryCode = phoneAccPwdLayout.getCountryCode();
        clone.phoneNumber = phoneAccPwdLayout.getAccount();

        accountChecker.checkAccount(clone, new AccountCheckCallback(this, clone));
    }
}
