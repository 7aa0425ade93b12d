/*
 * Phone-number and password sign-in screen. onCreate fills the account panel in three passes, each
 * overriding the last: the default country, then the cached last account, then any values passed
 * at launch. It then creates the main-thread handler and the login presenter. login() checks the
 * input, shows loading and hands an AccountInfo to the presenter together with a new
 * LoginCallback. A type 1 result goes as message 1 to handlerCallback, which finishes the session,
 * caches the account and routes onward. A type 2 result runs a LoginResultTask, which maps server
 * codes to a tip or toast and then shows the failure dialog.
 */
package com.app.user.login.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.live.activity.BaseActivity;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.search.db.RecordManager;
import com.app.user.account.AccountInfo;
import com.app.user.login.view.ui.LoginCommonLayout;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.login.view.ui.RegisterInvalidTipView;
import com.app.user.login.view.ui.TitleLayout;
import com.nujoom.live.R;

import app.flavor.live.login.LoginBase;
import app.login.session.LoginToastUtil;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.NetDiagUtils;
import app.crash.PrefsHelper;
import app.report3.BatchReportBuilder;
import feed.ResultCallback;
import app.util2.AppUtils;
import app.net.request.UserAccountManager;
import app.startup2.LoginHelper;
import app.user.session.SessionManager;
import app.user.login.listener.DefaultPwdListener;
import app.user.login.listener.PhoneLoginPwdListener;
import app.user.login.listener.PhoneLoginTitleBackListener;

public final class PhoneLoginAct extends LoginBaseAct implements View.OnClickListener {
    public static final int NO_VALUE = 0;
    // UI组件
    public LoginCommonLayout commonLayout;
    public RegisterInvalidTipView invalidTipView;
    public PhoneAccPwdLayout phoneAccPwdLayout;
    public Button smsLoginButton;
    public LoginBase loginPresenter;
    /**
     * These three one-shot prefill values come from launch extras in readPageFrom. onCreate
     * applies each non-empty one to the panel and then resets it to "", so later rebuilds of the
     * panel do not reapply them.
     */
    public String countryName = "";
    public String countryCode = "";
    public String phoneNumber = "";

    /**
     * Login Params
     */
    private static final String KEY_COUNTRY_NAME = "LOGIN_PARAM_COUNTRY_NAME";
    private static final String KEY_COUNTRY_CODE = "LOGIN_PARAM_COUNTRY_CODE";
    private static final String KEY_PHONE_NUMBER = "LOGIN_PARAM_PHONE";

    public static void launch(Context context, String countryName, String countryCode, String phoneNumber, int loginFrom) {
        // A null context returns without starting anything.
        if (null == context) {
            return;
        }

        Intent intent = BaseActivity.createIntent(context, PhoneLoginAct.class);
        intent.putExtra(KEY_COUNTRY_NAME, countryName);
        intent.putExtra(KEY_COUNTRY_CODE, countryCode);
        intent.putExtra(KEY_PHONE_NUMBER, phoneNumber);
        // loginFrom is stored under a literal key, not one of the constants above, and this class
        // never reads it back directly.
        intent.putExtra("LOGIN_PARAM_FROM", loginFrom);
        context.startActivity(intent);
    }

    /**
     * 登录结果回调
     */
    public static class LoginCallback implements ResultCallback {
        /**
         * The callback keeps the activity so it can reach its mainHandler and lastTime, and later
         * its views, for every result.
         */
        public final PhoneLoginAct loginAct;
        /**
         * pendingMessage is shared between onResult and LoginResultTask; whichever one posts last
         * overwrites it.
         */
        public Message pendingMessage;

        public LoginCallback(PhoneLoginAct loginAct) {
            this.loginAct = loginAct;
        }

        @Override
        public void onResult(int type, Object result) {
            // Only types 1 and 2 are handled; any other type value is ignored here, and nothing in
            // this method hides the loading indicator for it.
            switch (type) {
                case 1: {
                    AppUtils.mapLogLevel(104);
                    System.currentTimeMillis();
                    int noValue = PhoneLoginAct.NO_VALUE;
                    long lastTime = loginAct.lastTime;
                    // The message targets mainHandler with what=1 and the raw result as obj.
                    // handlerCallback then processes it on the main looper and requires obj to be
                    // an AccountInfo.
                    pendingMessage = Message.obtain(loginAct.mainHandler, 1, result);
                    if (pendingMessage != null) {
                        pendingMessage.sendToTarget();
                    }
                    break;
                }
                case 2: {
                    int noValue = PhoneLoginAct.NO_VALUE;
                    // The failure result is handed to the main thread as a task, because
                    // LoginResultTask touches views and toasts.
                    loginAct.mainHandler.post(new LoginResultTask(this, result, type));
                    break;
                }
            }
        }

        /**
         * The task runs on the main looper. It first hides the loading indicator, then turns the
         * result into a message the user sees.
         */
        public static class LoginResultTask implements Runnable {
            public final LoginCallback callback;
            public final Object result;
            public final int type;

            public LoginResultTask(LoginCallback callback, Object result, int type) {
                this.callback = callback;
                this.result = result;
                this.type = type;
            }

            @Override
            public void run() {
                callback.loginAct.hideLoading();
                if (null != result && result instanceof GraphRawObject) {
                    int ret = ((GraphRawObject) result).getRet();
                    switch (ret) {
                        // Code 12018 is not shown here. Instead it becomes message 102, which
                        // handlerCallback turns into the not-registered toast with ErrData(2,
                        // 12018, 10018).
                        case 12018:
                            callback.pendingMessage = Message.obtain(callback.loginAct.mainHandler, 102);
                            if (null != callback.pendingMessage) {
                                callback.pendingMessage.sendToTarget();
                            }
                            break;
                        // A wrong password is shown in the inline tip view rather than through
                        // LoginToastUtil.
                        case 12004: {
                            // 密码错误提示
                            PhoneLoginAct loginAct = callback.loginAct;
                            // A report event is sent before the inline tip is filled in.
                            new BatchReportBuilder("kewl_mobilereg_err_sh", false, true).send();
                            TextView tipTv = loginAct.invalidTipView.getTipTv();
                            tipTv.setText(R.string.phone_login_pwd_error_tip);
                            tipTv.setMovementMethod(LinkMovementMethod.getInstance());
                            // A transparent highlight keeps a tapped link in the tip text from
                            // flashing a colored background.
                            tipTv.setHighlightColor(loginAct.getResources().getColor(R.color.transparent));
                            RegisterInvalidTipView tipView = loginAct.invalidTipView;
                            tipView.setTipType(RegisterInvalidTipView.TipType.PHONE_VERTIFY);
                            tipView.show();
                            break;
                        }
                        case 12045:
                            // Each known code pairs its own string with a fixed third ErrData
                            // value; 12057 and 12058 share one string but keep different values.
                            LoginToastUtil.Companion.getInstance().showResourceToast(R.string.device_register_limited, new LoginToastUtil.ErrData(type, 12045, 10020));
                            break;
                        case 12102:
                            LoginToastUtil.Companion.getInstance().showResourceToast(R.string.verification_code_error, new LoginToastUtil.ErrData(type, 12102, 10019));
                            break;
                        case 12057:
                            LoginToastUtil.Companion.getInstance().showResourceToast(R.string.royal_live_cannot_regist_tip, new LoginToastUtil.ErrData(type, 12057, 10021));
                            break;
                        case 12058:
                            LoginToastUtil.Companion.getInstance().showResourceToast(R.string.royal_live_cannot_regist_tip, new LoginToastUtil.ErrData(type, 12058, 10022));
                            break;
                        default:
                            // Any other ret shows the generic login_error and passes the actual
                            // ret through, for example ret 12999 gives ErrData(type, 12999,
                            // 10008).
                            LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_error, new LoginToastUtil.ErrData(type, ret, 10008));
                            break;
                    }
                    AppUtils.mapLogLevel(104);
                    System.currentTimeMillis();
                    long lastTime = callback.loginAct.lastTime;
                } else {
                    AppUtils.mapLogLevel(104);
                    System.currentTimeMillis();
                    long lastTime = callback.loginAct.lastTime;
                    // A result that is not a GraphRawObject uses ret -1. An Integer result becomes
                    // the third field, so result 7 gives ErrData(type, -1, 7); anything else,
                    // including null, uses 10009.
                    if (result instanceof Integer) {
                        LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_error, new LoginToastUtil.ErrData(type, -1, ((Integer) result).intValue()));
                    } else {
                        LoginToastUtil.Companion.getInstance().showResourceToast(R.string.login_error, new LoginToastUtil.ErrData(type, -1, 10009));
                    }
                }
                // This runs after every branch above, so the failure dialog also follows the
                // inline wrong-password tip and the 12018 redirect.
                callback.loginAct.showLoginFailedDialog(203, 5);
            }
        }
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {

        // 防止快速重复点击
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            // lastTime is stamped only when a click gets past this check. A second tap on any of
            // the three buttons inside the NetDiagUtils window is therefore dropped.
            return;
        }
        lastTime = System.currentTimeMillis();
        switch (v.getId()) {

            case R.id.btn_bottom:
                // 登录
                app.letter.message.AppUtils.trackSigninMe(1, 1);
                login();
                break;

            case R.id.txt_forget_password:
                // 忘记密码
                AppUtils.mapLogLevel(104);
                app.letter.message.AppUtils.trackSigninMe(1, 2);

                // The current panel values are passed through, so edits made here carry over. Mode
                // 1 is used for forgot-password and mode 3 for SMS login.
                PhoneVCodeAct.launch(this,
                        phoneAccPwdLayout.getCountryName(),
                        phoneAccPwdLayout.getCountryCode(),
                        phoneAccPwdLayout.getAccount(), loginFrom, 1);
                break;

            case R.id.sms_login_button:
                // 验证码登录
                app.letter.message.AppUtils.trackSigninMe(1, 4);
                PhoneVCodeAct.launch(this,
                        phoneAccPwdLayout.getCountryName(),
                        phoneAccPwdLayout.getCountryCode(),
                        phoneAccPwdLayout.getAccount(), loginFrom, 3);
                break;

            default:
                break;
        }
    }

    /**
     * 登录请求
     */
    public final void login() {
        // validateInput runs first. The empty checks below then also stop an attempt whose code,
        // account or password is blank, and nothing further is shown.
        if (!phoneAccPwdLayout.validateInput()) {
            return;
        }
        if (TextUtils.isEmpty(phoneAccPwdLayout.getCountryCode())
                || TextUtils.isEmpty(phoneAccPwdLayout.getAccount())
                || TextUtils.isEmpty(phoneAccPwdLayout.getPassword())) {
            return;
        }

        hideKeyboard();
        // The loading indicator shown here is hidden either by handlerCallback or by
        // LoginResultTask, depending on the result type.
        showLoadingDefault();

        if (null != loginPresenter) {
            // The fields are set on the object returned by clone() rather than on the one from
            // getCurrentAccount() itself.
            AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
            accountInfo.loginType = loginPresenter.loginType;
            accountInfo.countryCode = phoneAccPwdLayout.getCountryCode();
            accountInfo.phoneNumber = phoneAccPwdLayout.getAccount();
            accountInfo.password = phoneAccPwdLayout.getPassword();
            // The presenter's callback field is cleared, and each attempt passes a fresh
            // LoginCallback tied to this activity.
            loginPresenter.callback = null;
            loginPresenter.login(this, accountInfo, new LoginCallback(this), false);
        }
    }

    @Override
    public boolean readPageFrom() {
        Intent extraIntent = getIntent();
        // getStringExtra gives null for an absent key; onCreate's TextUtils.isEmpty checks treat
        // null and "" alike.
        if (null != extraIntent) {
            countryName = extraIntent.getStringExtra(KEY_COUNTRY_NAME);
            countryCode = extraIntent.getStringExtra(KEY_COUNTRY_CODE);
            phoneNumber = extraIntent.getStringExtra(KEY_PHONE_NUMBER);
        }
        return super.readPageFrom();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        hideLoading();
        switch (requestCode) {
            // Request 2305 is the country-picker result. The panel is updated only when both code
            // and name are non-empty; these locals shadow the prefill fields, which stay
            // unchanged.
            case 2305: {
                //国家代码选择页返回
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        String countryCode = bundle.getString("country_code_key");
                        String countryName = bundle.getString("country_name_key");
                        if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryName)) {
                            phoneAccPwdLayout.setCountryName(countryName);
                            phoneAccPwdLayout.setCountryCode(countryCode);
                        }
                    }
                }
            }
            // This break belongs to case 2305, so the super call below is skipped for it.
            break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        app.letter.message.AppUtils.trackSigninMe(1, 3);
        AppUtils.mapLogLevel(104);
        super.onBackPressed();
    }

    /**
     * 生命周期
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_phone_login);
        // readPageFrom must run before the prefill steps below, otherwise the launch values would
        // still be empty when they are checked.
        readPageFrom();
        commonLayout = (LoginCommonLayout) findViewById(R.id.layout_common_view);
        commonLayout.titleView.setText(R.string.sign_in);

        // 登录按钮
        RegisterBottomButton loginButton = (RegisterBottomButton) findViewById(R.id.btn_bottom);
        // The button starts disabled and is handed to PhoneLoginPwdListener below together with
        // the panel.
        loginButton.setEnabled(false);
        loginButton.setBtnText(getString(R.string.login));
        loginButton.setOnClickListener(this);

        // 信息提示面板
        invalidTipView = (RegisterInvalidTipView) findViewById(R.id.view_invalid_tip);
        TextView txtForgetPassword = (TextView) findViewById(R.id.txt_forget_password);
        txtForgetPassword.setVisibility(View.VISIBLE);
        txtForgetPassword.setOnClickListener(this);

        // 标题栏
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.layout_title);
        titleLayout.backView.setVisibility(View.VISIBLE);
        titleLayout.rightView.setVisibility(View.GONE);
        titleLayout.setTitleClickListener(new PhoneLoginTitleBackListener(this));

        // 登录面板
        phoneAccPwdLayout = (PhoneAccPwdLayout) findViewById(R.id.layout_phone_account_password);
        phoneAccPwdLayout.setPasswordVisibility(false);
        phoneAccPwdLayout.setPhoneLayoutVisibility(View.GONE);
        phoneAccPwdLayout.setPhoneLayoutClickable(false);
        phoneAccPwdLayout.setOnPhoneListener(new PhoneLoginPwdListener(this, loginButton));
        phoneAccPwdLayout.setWidgetStateListener(DefaultPwdListener.instance);

        // Example: the default country is set here. A cached value "Name-20-5551234" splits into
        // three parts and replaces it. A launch code of "44" then replaces only the code. A cached
        // name containing "-" splits into more than three parts, and the whole cached value is
        // skipped.
        final Pair<String, String> countryNameAndCode = RecordManager.getCountryCode();
        phoneAccPwdLayout.setCountryName(countryNameAndCode.first);
        phoneAccPwdLayout.setCountryCode(countryNameAndCode.second);

        String cachedPhoneAccountInfo = PrefsHelper.getInstance(this).getLastPhoneAccount();
        if (!TextUtils.isEmpty(cachedPhoneAccountInfo)) {
            final String[] parts = cachedPhoneAccountInfo.split("-");
            if (parts.length == 3) {
                phoneAccPwdLayout.setCountryName(parts[0]);
                phoneAccPwdLayout.setCountryCode(parts[1]);
                phoneAccPwdLayout.setAccount(parts[2]);
            }
        }

        /**
         * 当存在外部传入的电话号码信息时，直接设置默认值
         */
        if (!TextUtils.isEmpty(countryName)) {
            phoneAccPwdLayout.setCountryName(countryName);
            countryName = "";
        }
        if (!TextUtils.isEmpty(countryCode)) {
            phoneAccPwdLayout.setCountryCode(countryCode);
            countryCode = "";
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneAccPwdLayout.setAccount(phoneNumber);
            phoneNumber = "";
        }

        /**
         * 更新手机号显示
         */
        final String maskedPhone = RecordManager.formatPhoneNumber(phoneAccPwdLayout.getCountryCode(), phoneAccPwdLayout.getAccount());
        if (!TextUtils.isEmpty(maskedPhone)) {
            String hintSrc = getString(R.string.phone_sign_in_hint, maskedPhone);
            int i = hintSrc.indexOf(maskedPhone);
            SpannableString sp = new SpannableString(hintSrc);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF333333")), Math.max(i, 0), maskedPhone.length() + i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            commonLayout.descView.setText(sp);
        }

        smsLoginButton = (Button) findViewById(R.id.sms_login_button);
        smsLoginButton.setOnClickListener(this);
        // handlerCallback is a field initializer, so it is already set when onCreate builds the
        // handler here. LoginCallback posts to this handler, so it must exist before any login.
        mainHandler = new Handler(Looper.getMainLooper(), handlerCallback);
        loginPresenter = app.letter.message.AppUtils.createLoginRunner(104);
        needsResumeCheck = false;
        addTouchView(phoneAccPwdLayout);
        // This opening tracking call uses step 0; the clicks use 1, 2 and 4, and back uses 3.
        app.letter.message.AppUtils.trackSigninMe(1, 0);

        AppUtils.mapLogLevel(104);
    }

    /**
     * Every message first hides loading. Once the activity is finishing, the message is consumed
     * without acting on it.
     */
    public Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            hideLoading();
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case 1:
                    if (null == msg.obj || !(msg.obj instanceof AccountInfo)) {
                        // A result that is not an AccountInfo throws only while
                        // FeatureFlags.enabled is on; otherwise it is silently dropped.
                        if (FeatureFlags.enabled) {
                            throw new IllegalArgumentException(" objParam is not AccountInfo");
                        }
                        break;
                    }

                    AccountInfo loginAccountInfo = (AccountInfo) msg.obj;
                    SessionManager.onLoginComplete(loginAccountInfo);
                    // 缓存本次登录的账号信息,用于下一次登录界面填充使用
                    PrefsHelper.getInstance(PhoneLoginAct.this).setLastPhoneAccount(phoneAccPwdLayout.getCountryName() + "-" + phoneAccPwdLayout.getCountryCode() + "-" + phoneAccPwdLayout.getAccount());

                    LoginHelper.handleLoginSuccess(PhoneLoginAct.this, loginFrom);
                    break;
                case 102:
                    LoginToastUtil.Companion.getInstance().showResourceToast(R.string.account_is_not_registered_hint, new LoginToastUtil.ErrData(2, 12018, 10018));
                    break;

                case 101:
                    // Message 101 re-runs login(), which validates the panel again and starts a
                    // new request.
                    login();
                    break;

                default:
                    // Any other what value falls back to the server-exception toast.
                    showToast(R.string.server_exception);
                    break;
            }
            return true;
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            // By now onCreate has usually reset these fields to "", so normally empty strings are
            // saved.
            outState.putString(KEY_COUNTRY_NAME, countryName);
            outState.putString(KEY_COUNTRY_CODE, countryCode);
            outState.putString(KEY_PHONE_NUMBER, phoneNumber);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            // This runs after onCreate, so restored values land in the fields but are not pushed
            // into the panel by this class.
            countryName = savedInstanceState.getString(KEY_COUNTRY_NAME);
            countryCode = savedInstanceState.getString(KEY_COUNTRY_CODE);
            phoneNumber = savedInstanceState.getString(KEY_PHONE_NUMBER);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
