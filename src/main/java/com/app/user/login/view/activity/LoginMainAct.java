/*
 * Main login screen: new users get a phone-number form plus channel buttons, while loginFrom 11
 * with a saved account of login type 101–112 gets one avatar panel tied to that account's channel.
 * Each click or login-type selection stamps lastTime for debouncing. A login creates or reuses a
 * runner and passes it loginCallback, whose MainHandlerCallback turns result codes into messages
 * that handlerCallback handles on the main looper. Phone attempts first run an account check whose
 * ConnectCallback chain sends messages 101–103 to the same handler. On success, redirectAfterLogin
 * reads pendingFlags, taken from the launching intent and kept across state saves, to choose the
 * next screen.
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
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BloodEyeApplication;
import com.app.live.activity.BaseActivity;
import com.app.live.login.point.LoginStage;
import com.app.live.login.point.LoginStatus;
import com.app.live.login.point.LoginType;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.search.db.RecordManager;
import com.app.user.ToastManager;
import com.app.user.account.AccountInfo;
import com.app.user.account.UserForbidBO;
import com.app.user.login.view.ui.PhoneAccPwdLayout;
import com.app.user.login.view.ui.RegisterBottomButton;
import com.app.user.view.RoundImageView;
import com.ralviria.recordlib.service.util.LogHelper;
import com.nujoom.live.R;

import feed.ResultCallback;
import app.context.AppContext;
import app.flavor.live.login.LoginBase;
import app.login.session.LoginToastUtil;
import app.feedback.ping.DeviceUtils;
import app.feedback.ping.FeatureFlags;
import app.feedback.ping.NetDiagUtils;
import app.crash.PrefsHelper;
import app.cache.CarrierUtils;
import app.letter.message.AppUtils;
import app.report3.BatchReportBuilder;
import app.net.request.UserAccountManager;
import visitor.login.VisitorLoginManager;
import visitor.login.status.VoiceCheckStub;
import app.startup2.LoginHelper;
import app.user.session.SessionManager;
import app.login.widget.VisitorLoginDialog;
import app.user.login.listener.LoginMainPhoneListener;
import app.user.login.listener.LoginMainListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public class LoginMainAct extends LoginMainBaseAct implements View.OnClickListener {
    /**
     * Static, so every instance shares it. MainHandlerCallback raises it on runner result 4, and
     * handlerCallback clears it after each message it handles; cases 1 and 2 read it first.
     */
    public static boolean loadingShown;
    /**
     * Copy of lastTime taken on each click or login-type selection; the handler reads it in cases
     * 1 and 2.
     */
    public long lastClickTime;
    /**
     * Every runner login started from this screen gets this callback. It holds the activity only
     * through a weak reference, so a runner that outlives the activity does not keep it alive.
     */
    public ResultCallback loginCallback = new LoginMainAct.MainHandlerCallback(this);
    /**
     * Dispatches on msg.what: 1 is a runner success and 2 a generic failure. 3 and 4 are
     * visitor-login failures (runner codes 5 and 7), 101–103 are account-check outcomes posted by
     * ConnectResultRunnable, and 150 is a phone-login success. It runs on the main looper because
     * onCreate builds mainHandler on Looper.getMainLooper().
     */
    public Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A finishing activity consumes the message without touching its views; this early
            // return also skips the loadingShown reset at the end.
            if (LoginMainAct.this.isFinishing()) {
                return true;
            } else {
                LogHelper.d(LoginMainBaseAct.TAG, "handleMessage msg.what = " + msg.what);
                switch (msg.what) {
                    case 1: {
                        LoginMainAct.this.hideLoading();
                        // Only an AccountInfo payload is committed to the session; the redirect
                        // below runs either way.
                        if (msg.obj != null && msg.obj instanceof AccountInfo) {
                            SessionManager.onLoginComplete((AccountInfo) msg.obj);
                            if (LoginMainAct.loadingShown) {
                                System.currentTimeMillis();
                                long clickTime = LoginMainAct.this.lastClickTime;
                            } else {
                                System.currentTimeMillis();
                                long clickTime = LoginMainAct.this.lastClickTime;
                            }
                        }

                        // Navigation comes first. Then, if the visitor dialog drove this login, it
                        // is unlocked and dismissed so it does not stay over the next screen.
                        LoginMainAct.redirectAfterLogin(LoginMainAct.this);
                        VisitorLoginDialog visitorDialog = LoginMainAct.this.loginHelper;
                        if (visitorDialog != null && visitorDialog.isShowing()) {
                            visitorDialog.pending = false;
                            visitorDialog.dialog.setCancelable(true);
                            visitorDialog.progressView.setVisibility(View.GONE);
                            if (visitorDialog.dialog != null && visitorDialog.dialog.isShowing()) {
                                visitorDialog.hideKeyboard();
                                visitorDialog.dialog.dismiss();
                            }
                        }
                        break;
                    }
                    case 2: {
                        if (LoginMainAct.loadingShown) {
                            System.currentTimeMillis();
                            long clickTime = LoginMainAct.this.lastClickTime;
                        } else {
                            System.currentTimeMillis();
                            long clickTime = LoginMainAct.this.lastClickTime;
                        }

                        LoginMainAct.this.hideLoading();
                        // The failure text depends on the payload type. An Exception gives code
                        // "exception" with its toString as detail. An Integer or String gives its
                        // own text for both. A GraphRawObject gives "00002 " plus getRet(). Any
                        // other payload, or null, leaves code empty; it becomes "00000" below, and
                        // errMsg stays empty.
                        String code = "";
                        String errMsg = "";
                        if (msg.obj != null && msg.obj instanceof Exception) {
                            code = "exception";
                            errMsg = msg.obj.toString();
                        }

                        if (msg.obj != null && msg.obj instanceof Integer) {
                            code = msg.obj.toString();
                            errMsg = code;
                        }

                        if (msg.obj != null && msg.obj instanceof String) {
                            code = msg.obj.toString();
                            errMsg = code;
                        }

                        if (msg.obj != null && msg.obj instanceof GraphRawObject) {
                            GraphRawObject graphRawObject = (GraphRawObject) msg.obj;

                            // If getRet() throws, code stays empty and falls back to "00000".
                            try {
                                code = "00002 " + graphRawObject.getRet();
                                errMsg = code;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }

                        if (TextUtils.isEmpty(code)) {
                            code = "00000";
                        }

                        String content = LoginMainAct.this.getString(R.string.log_failed) + code;
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        // Example: an Integer payload 401 gives a toast that reads the log_failed
                        // text, then "401(-1,-1,10007)", a line break and the application's
                        // install id.
                        builder.append("(").append("-1").append(",-1").append(",10007").append(")");
                        builder.append("\n");
                        builder.append(BloodEyeApplication.instance.installId);
                        // The toast stays up for 5000 ms. Tapping it hands errMsg to
                        // LoginErrorFeedbackClickListener, which sends it as feedback off the UI
                        // thread.
                        ToastManager.getInstance().show(LoginMainAct.this, builder, 5000L,
                                new LoginErrorFeedbackClickListener(LoginMainAct.this, errMsg));

                        VisitorLoginDialog visitorDialog = LoginMainAct.this.loginHelper;
                        // Unlike the success case, the visitor dialog is only unlocked here, not
                        // dismissed, so the user can retry from it.
                        if (visitorDialog != null && visitorDialog.isShowing()) {
                            visitorDialog.pending = false;
                            visitorDialog.dialog.setCancelable(true);
                            visitorDialog.progressView.setVisibility(View.GONE);
                        }

                        LoginMainAct.this.handleLoginFailure();
                        // The failure dialog appears only when a runner with a known login type
                        // exists; RecordManager.mapLoginTypeToStat turns that type's code into the
                        // dialog's second argument.
                        if (LoginMainAct.this.thirdPartyLoginHelper != null && LoginMainAct.this.thirdPartyLoginHelper.loginType != null) {
                            LoginMainAct.this.showLoginFailedDialog(100,
                                    RecordManager.mapLoginTypeToStat(LoginMainAct.this.thirdPartyLoginHelper.loginType.code));
                        }
                        break;
                    }
                    case 3: {
                        LoginMainAct.this.hideLoading();
                        VisitorLoginDialog visitorDialog = LoginMainAct.this.loginHelper;
                        // If the visitor dialog is open, it is reset and shows the wrong-password
                        // toast. Otherwise a new dialog is created and stored in loginHelper, so
                        // later messages 1–3 can find and update it.
                        if (visitorDialog != null && visitorDialog.isShowing()) {
                            visitorDialog.pending = false;
                            visitorDialog.dialog.setCancelable(true);
                            visitorDialog.progressView.setVisibility(View.GONE);
                            LoginMainAct.this.showToast(R.string.visitor_login_wrong_pwd);
                        } else {
                            VisitorLoginDialog newDialog = new VisitorLoginDialog(LoginMainAct.this,
                                    new LoginMainListener(LoginMainAct.this));
                            LoginMainAct.this.loginHelper = newDialog;
                            Dialog dialog = newDialog.dialog;
                            if (dialog != null && !dialog.isShowing()) {
                                newDialog.dialog.show();
                            }
                        }

                        LoginMainAct.this.handleLoginFailure();
                        break;
                    }
                    // Runner code 7 arrives here: loading is hidden and the visitor_login_fast
                    // toast is shown, with no change to the dialog.
                    case 4:
                        LoginMainAct.this.hideLoading();
                        LoginMainAct.this.showToast(R.string.visitor_login_fast);
                        LoginMainAct.this.handleLoginFailure();
                        break;
                    // ConnectResultRunnable sends this for check codes 12005 and 12007. It opens
                    // the phone password screen, prefilled with the form's country name, code and
                    // number.
                    case 101:
                        AppUtils.trackRegisteredBindMe(1, 1,
                                3, "");
                        PhoneLoginAct.launch(LoginMainAct.this, LoginMainAct.this.phoneAccPwdLayout.getCountryName(), LoginMainAct.this.phoneAccPwdLayout.getCountryCode(), LoginMainAct.this.phoneAccPwdLayout.getAccount(), LoginMainAct.this.loginFrom);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Default, LoginStatus.Success, 0L,
                                104);

                        break;
                    // Sent for check code 12018: it opens the verification-code screen with the
                    // same prefill and mode 2.
                    case 102:
                        AppUtils.trackRegisteredBindMe(1, 2, 0, "");
                        PhoneVCodeAct.launch(LoginMainAct.this, LoginMainAct.this.phoneAccPwdLayout.getCountryName(), LoginMainAct.this.phoneAccPwdLayout.getCountryCode(), LoginMainAct.this.phoneAccPwdLayout.getAccount(),
                                LoginMainAct.this.loginFrom, 2);
                        break;
                    // Sent for check code -1: it shows a server-exception toast plus failure
                    // dialog 200 with stat 5.
                    case 103:
                        LoginToastUtil.Companion.getInstance().showResourceToast(R.string.server_exception, new LoginToastUtil.ErrData(2, -1, 10023));
                        LoginMainAct.this.showLoginFailedDialog(200,
                                5);
                        break;
                    // Phone-login success: besides committing the session, it saves the number in
                    // preferences and tracks the uid, or an empty string when the uid is empty.
                    case 150:
                        LoginMainAct.this.hideLoading();
                        if (msg.obj != null && msg.obj instanceof AccountInfo) {
                            SessionManager.onLoginComplete((AccountInfo) msg.obj);
                            AccountInfo ac = (AccountInfo) msg.obj;
                            LogHelper.d(LoginMainBaseAct.TAG,
                                    "MSG_PHONE_LOGIN_SUCCESS countryCode = "
                                            + ac.countryName + ", mCountry = " + ac.countryCode
                                            + ", mPhone = " + ac.phoneNumber);
                            // The account is stored as name, code and number joined by "-".
                            // onCreate splits on "-" and restores only when exactly three parts
                            // come back, so a name or number that contains "-" is never restored.
                            PrefsHelper.getInstance(BloodEyeApplication.instance)
                                    .setLastPhoneAccount(ac.countryName + "-" + ac.countryCode + "-" + ac.phoneNumber);
                            AppUtils.trackFbPopWindow(2,
                                    2, 5, "", TextUtils.isEmpty(ac.uid) ? "" : ac.uid);
                        }

                        // As in case 1, the redirect runs even without an AccountInfo payload.
                        LoginMainAct.redirectAfterLogin(LoginMainAct.this);
                }

                // Every what value reaches this line, unknown ones included, so a code-4 mark
                // affects only the next handled message.
                LoginMainAct.loadingShown = false;
                return true;
            }
        }
    };

    @Override
    public boolean shouldOverridePendingTransitionOnCreate() {
        return false;
    }

    /**
     * Bits 2, 16, 64, 128 and 512 each go through LoginHelper.handleLoginSuccess. Bit 256 restarts
     * the launching intent, aimed at the class named in LOGIN_PARAM_GOTO_CLAZZ. The two checks are
     * independent, so both run when both kinds of bit are set. Example: a launch with flag 0
     * becomes 128 in readPageFrom and takes only the first path; 256 alone takes only the second;
     * 384 takes both.
     */
    public static void redirectAfterLogin(LoginMainAct thiz) {
        if ((thiz.pendingFlags & 128) != 0 || (thiz.pendingFlags &
                2) != 0 || (thiz.pendingFlags & 16) != 0 ||
                (thiz.pendingFlags & 64) != 0 ||
                (thiz.pendingFlags & 512) != 0) {
            LoginHelper.handleLoginSuccess(thiz, thiz.loginFrom);
        }

        if ((thiz.pendingFlags & 256) != 0) {
            Intent intent = thiz.getIntent();
            String className = intent.getStringExtra("LOGIN_PARAM_GOTO_CLAZZ");

            try {
                // Failures to look up or start the class, including a missing class name, are
                // caught and printed, so the user stays on this screen.
                intent.setClass(thiz, Class.forName(className));
                thiz.startActivity(intent);
            } catch (ClassNotFoundException classNotFoundException) {
                classNotFoundException.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    /**
     * Overwrites any earlier flag with 256 alone. After login, redirectAfterLogin then starts
     * clazz and skips the handleLoginSuccess path; the class travels by name.
     */
    public static Intent withGotoClass(Context context, Intent intent, Class clazz) {
        intent.putExtra("LOGIN_PARAM_FLAG", 256);
        intent.putExtra("LOGIN_PARAM_GOTO_CLAZZ", clazz.getName());
        return intent;
    }

    /**
     * Does nothing when context is null.
     */
    public static void launch(Context context, int loginFlag, int loginFrom) {
        if (context != null) {
            Intent intent = new Intent(context, LoginMainAct.class);
            boolean isActivityContext = true;
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The
            // context kind is remembered, so the transition override below is applied only through
            // a real Activity.
            if (!(context instanceof Activity)) {
                isActivityContext = false;
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            intent.putExtra("LOGIN_PARAM_FLAG", loginFlag);
            intent.putExtra("LOGIN_PARAM_FROM", loginFrom);
            // Account and forbid info are set to null and the tip type to empty, so readPageFrom
            // sees no saved account and onCreate shows the new-user panel.
            intent.putExtra("LOGIN_PARAM_ACCOUNT", (Parcelable) null);
            intent.putExtra("LOGIN_PARAM_USER_FORBID", (Parcelable) null);
            intent.putExtra("LOGIN_PARAM_VISITOR_TIPTYPE", "");
            context.startActivity(intent);
            // The fade transition is applied only for loginFrom 1 when launched from an Activity.
            if (isActivityContext && loginFrom == 1) {
                ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        }
    }

    /**
     * Takes a login-type code. On a forbidden device it shows a failure dialog with the device id
     * instead, replacing any dialog already shown.
     */
    @Override
    public void onLoginTypeSelected(int loginType) {
        if (AppUtils.isDeviceForbidden()) {
            if (forgetDialog != null) {
                forgetDialog.dismiss();
                forgetDialog = null;
            }

            forgetDialog = RecordManager.showLoginFailedDialog(this, this.getString(R.string.device_forbidden)
                    + "(" + DeviceUtils.getDeviceIdParam() + ")");
            forgetDialog.show();
            return;
        }

        // Debounce: when NetDiagUtils.isRecentRequest reports lastTime as recent, the request is
        // dropped. Otherwise lastTime is stamped again before dispatch, even for codes the switch
        // ignores.
        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }

        lastTime = System.currentTimeMillis();
        lastClickTime = lastTime;
        // Codes 101, 102, 103, 105, 110 and 112 start a runner login; 104 and 108 open the phone
        // or email screen and pass loginFrom; 301 starts a visitor login with no new password.
        // Only 102 asks the runner to choose an account, and each start is reported with its own
        // code.
        switch (loginType) {
            case 101:
                startLogin(101, false);
                AppUtils.reportLoginProcess(LoginStage.Start,
                        LoginType.Default, LoginStatus.Success, 0L,
                        101);
                break;
            case 102:
                startLogin(102, true);
                AppUtils.reportLoginProcess(LoginStage.Start, LoginType.Default,
                        LoginStatus.Success, 0L,
                        102);
                break;
            case 103:
                startLogin(103, false);
                AppUtils.reportLoginProcess(LoginStage.Start,
                        LoginType.Default, LoginStatus.Success, 0L, 103);
                break;
            case 104: {
                int from = this.loginFrom;
                Intent intent = BaseActivity.createIntent(this, PhoneAct.class);
                intent.putExtra("LOGIN_PARAM_FROM", from);
                startActivity(intent);
                AppUtils.reportLoginProcess(LoginStage.Start, LoginType.Default,
                        LoginStatus.Success, 0L, 104);
                break;
            }
            case 105:
                startLogin(105, false);
                AppUtils.reportLoginProcess(LoginStage.Start, LoginType.Default,
                        LoginStatus.Success, 0L, 105);
                break;
            case 108: {
                int from = this.loginFrom;
                Intent intent = BaseActivity.createIntent(this, EmailAct.class);
                intent.putExtra("LOGIN_PARAM_FROM", from);
                startActivity(intent);
                AppUtils.reportLoginProcess(LoginStage.Start,
                        LoginType.Default, LoginStatus.Success, 0L, 108);
                break;
            }
            case 110:
                startLogin(110, false);
                AppUtils.reportLoginProcess(LoginStage.Start, LoginType.Default,
                        LoginStatus.Success, 0L, 110);
                break;
            case 112:
                startLogin(112, false);
                AppUtils.reportLoginProcess(LoginStage.Start, LoginType.Default,
                        LoginStatus.Success, 0L, 112);
                break;
            case 301:
                startPasswordLogin("");
                AppUtils.reportLoginProcess(LoginStage.Start, LoginType.Default,
                        LoginStatus.Success, 0L, 301);
        }

    }

    /**
     * Entry point of the phone flow from the Next button. Invalid input is only tracked; valid
     * input hides the keyboard, shows loading and starts an account check.
     */
    public final void submitPhoneLogin() {
        if (!this.phoneAccPwdLayout.validateInput()) {
            AppUtils.trackRegisteredBindMe(1,
                    1, 1, "");
        } else {
            hideKeyboard();
            showLoadingDefault();
            // The check works on a clone of the current account, with the form's country code and
            // number filled in.
            AccountInfo accountInfo = UserAccountManager.instance.getCurrentAccount().clone();
            accountInfo.countryCode = this.phoneAccPwdLayout.getCountryCode();
            accountInfo.phoneNumber = this.phoneAccPwdLayout.getAccount();
            this.thirdPartyLoginHelper = AppUtils.createLoginRunner(104);
            // thirdPartyLoginHelper becomes a type-104 runner. The check's result goes to
            // ConnectCallback, which posts a ConnectResultRunnable to mainHandler.
            this.thirdPartyLoginHelper.checkAccount(accountInfo, new ConnectCallback(this, accountInfo));
        }
    }

    /**
     * Starts a runner login for a platform code. It runs only when flagShow is set and nothing is
     * loading. It clears flagShow, so further taps are ignored until onResume, or a callback
     * result other than 3 or 4, sets it again.
     */
    public final void startLogin(int platform, boolean isChooseAccount) {
        app.util2.AppUtils.mapLogLevel(platform);
        if (this.flagShow) {
            if (!this.isLoading) {
                this.flagShow = false;
                // A runner for a different platform is released and dropped before a new one is
                // made; a runner for the same platform is reused. Example: a 101 runner followed
                // by a 103 request releases the 101 runner and creates a 103 one.
                if (this.thirdPartyLoginHelper != null && this.thirdPartyLoginHelper.loginType.code != platform) {
                    this.thirdPartyLoginHelper.release(this);
                    this.thirdPartyLoginHelper = null;
                }

                if (this.thirdPartyLoginHelper == null) {
                    this.thirdPartyLoginHelper = AppUtils.createLoginRunner(platform);
                }

                this.showLoadingDefault();
                this.thirdPartyLoginHelper.callback = null;
                this.thirdPartyLoginHelper.login(this,
                        UserAccountManager.instance.getCurrentAccount().clone(), this.loginCallback, isChooseAccount);
            }
        }

    }

    /**
     * Visitor login. It checks, in order, that nothing is loading, that the network is available
     * and that flagShow is set. Only the network failure gives feedback, through
     * RecordManager.showNetworkUnstable.
     */
    public final void startPasswordLogin(String password) {
        if (!this.isLoading) {
            if (CarrierUtils.isNetworkAvailable(BloodEyeApplication.instance)) {
                if (this.flagShow) {
                    this.flagShow = false;
                    this.showLoadingDefault();
                    LoginBase visitorRunner = VisitorLoginManager.instance;
                    visitorRunner.callback = null;
                    // An empty password keeps whatever the visitor runner already holds; a
                    // non-empty one is stored on the runner and in the session before login.
                    if (!TextUtils.isEmpty(password)) {
                        visitorRunner.password = password;
                        LogHelper.d("zzww", "Edit setPwd");
                        app.net.request.SessionManager.instance.setVisitorPwd(visitorRunner.password);
                    }
                    VisitorLoginManager.instance.login(this,
                            UserAccountManager.instance.getCurrentAccount().clone(), this.loginCallback, false);
                }
            } else {
                RecordManager.showNetworkUnstable(LoginMainBaseAct.TAG);
            }
        }

    }

    /**
     * Copies the launch extras into fields before the base class reads its own. The goto-class
     * name goes to lastInput and the visitor tip type to lastAccount, matching the keys
     * onSaveInstanceState writes.
     */
    @Override
    public boolean readPageFrom() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.pendingFlags = intent.getIntExtra("LOGIN_PARAM_FLAG", 0);
            // A missing or zero flag becomes 128, so redirectAfterLogin then calls
            // handleLoginSuccess.
            if (this.pendingFlags == 0) {
                this.pendingFlags |= 128;
            }

            this.lastInput = intent.getStringExtra("LOGIN_PARAM_GOTO_CLAZZ");
            this.accountInfo = intent.getParcelableExtra("LOGIN_PARAM_ACCOUNT");
            this.forbidInfo = intent.getParcelableExtra("LOGIN_PARAM_USER_FORBID");
            this.lastAccount = intent.getStringExtra("LOGIN_PARAM_VISITOR_TIPTYPE");
        }

        return super.readPageFrom();
    }

    /**
     * Every result goes to the current runner first, because third-party logins return here.
     * Request 2305 carries the country picker's choice; other requests also reach super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogHelper.d(LoginMainBaseAct.TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);
        this.hideLoading();
        if (this.thirdPartyLoginHelper != null) {
            this.thirdPartyLoginHelper.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == 2305) {
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                if (b == null) {
                    return;
                }

                String code = b.getString("country_code_key");
                String name = b.getString("country_name_key");
                // The form is updated only when both the country code and the name are present.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(name)) {
                    return;
                }

                this.phoneAccPwdLayout.setCountryName(name);
                this.phoneAccPwdLayout.setCountryCode(code);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * A back press while loading does nothing.
     */
    @Override
    public void onBackPressed() {
        if (!this.isLoading()) {
            // A returning user (loginFrom 11, not logged in, saved account not special) whose left
            // panel is visible at x 0 goes through the logo's click listener instead of leaving.
            if (this.loginFrom == 11 && !UserAccountManager.instance.isLoggedIn() && this.accountInfo != null && !this.accountInfo.isSpecialLogin() && this.leftPanel.getVisibility() == View.VISIBLE && this.leftPanel.getX() == 0.0F) {
                this.logoView.performClick();
            } else if (UserAccountManager.instance.isAccountValid()) {
                // With a valid account the screen just closes.
                this.finish();
            } else {
                // Double-press exit: startTime holds the last press that showed the tip. Example:
                // a press 3000 ms after it shows the exit tip and stamps startTime again; the next
                // press 1500 ms later exits. A press within 100 ms is ignored and does not stamp
                // startTime.
                long b = System.currentTimeMillis();
                long c = b - this.startTime;
                if (c > 2000L) {
                    this.startTime = b;
                    this.showToast(R.string.tip_exit_app);
                } else if (c > 100L) {
                    // When not logged in, every activity tracked in activityStates is finished
                    // before the default back handling.
                    if (!UserAccountManager.instance.isLoggedIn()) {
                        Map<Activity, Integer> activityStates = BloodEyeApplication.instance.activityStates;
                        if (activityStates != null) {
                            for (Map.Entry<Activity, Integer> entry : activityStates.entrySet()) {
                                if (entry.getKey() != null) {
                                    entry.getKey().finish();
                                }
                            }
                        }
                    }

                    super.onBackPressed();
                }

            }
        }
    }

    /**
     * Handles clicks on the Next button, the other-accounts text and the returning-user avatar and
     * channel panel. It applies the same forbidden-device check and lastTime debounce as
     * onLoginTypeSelected.
     */
    @Override
    public void onClick(View v) {
        if (AppUtils.isDeviceForbidden()) {
            if (this.forgetDialog != null) {
                this.forgetDialog.dismiss();
                this.forgetDialog = null;
            }

            this.forgetDialog = RecordManager.showLoginFailedDialog(this, this.getString(R.string.device_forbidden)
                    + "(" + DeviceUtils.getDeviceIdParam() + ")");
            this.forgetDialog.show();
            return;
        }

        if (NetDiagUtils.isRecentRequest(lastTime)) {
            return;
        }

        lastTime = System.currentTimeMillis();
        this.lastClickTime = lastTime;
        switch (v.getId()) {
            case R.id.next_btn:
                AppUtils.trackHomepageButton(5, 1);
                // The number is validated only for countries that needCheckPhoneNumber names; in
                // such a country an invalid number does nothing further.
                if (AppUtils.needCheckPhoneNumber(this.phoneAccPwdLayout.getCountryName())) {
                    if (this.phoneAccPwdLayout != null && AppUtils.isValidPhoneNumber(AppUtils.joinPhoneNumber(this.phoneAccPwdLayout.getCountryCode(), this.phoneAccPwdLayout.getAccount()))) {
                        this.submitPhoneLogin();
                    }
                } else {
                    this.submitPhoneLogin();
                }
                break;
            case R.id.txt_other_accounts:
                app.util2.AppUtils.mapLogLevel(8);
                AppUtils.trackHomepageButton(9, 2);
                // Makes both panels visible and runs hideAnimator.
                this.rightPanel.setVisibility(View.VISIBLE);
                this.leftPanel.setVisibility(View.VISIBLE);
                this.hideAnimator.start();
                break;
            case R.id.img_avatar:
            case R.id.layout_login_channel:
                // The tag is the channel's background resource id, set in onCreate from the saved
                // account's login type. Indices map 0→101, 1→103, 2→102, 3→phone login screen,
                // 4→105, 5→email login screen, 6→110, 7→112, matching onCreate's switch.
                if (v.getTag() != null && v.getTag() instanceof Integer) {
                    int channelBG = (Integer) v.getTag();
                    int[] backgrounds = LoginMainBaseAct.loginButtonBackgrounds;
                    if (channelBG == backgrounds[0]) {

                        this.startLogin(101, false);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 101);

                    } else if (channelBG == backgrounds[1]) {
                        this.startLogin(103, false);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 103);
                    } else if (channelBG == backgrounds[2]) {
                        this.startLogin(102, false);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 102);
                    } else if (channelBG == backgrounds[3]) {
                        app.util2.AppUtils.mapLogLevel(104);
                        PhoneLoginAct.launch(this, "", "", "", this.loginFrom);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 104);
                    } else if (channelBG == backgrounds[4]) {
                        this.startLogin(105, false);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 105);
                    } else if (channelBG == backgrounds[5]) {
                        app.util2.AppUtils.mapLogLevel(108);
                        EmailLoginAct.launch(this, "", this.loginFrom);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 108);
                    } else if (channelBG == backgrounds[6]) {
                        this.startLogin(110, false);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 110);
                    } else if (channelBG == backgrounds[7]) {
                        this.startLogin(112, false);
                        AppUtils.reportLoginProcess(LoginStage.Start,
                                LoginType.Login,
                                LoginStatus.Success, 0L, 112);
                    }
                } else {
                    // Without a tag, lastTime is reset to 0 so the debounce does not swallow the
                    // click forwarded to the other-accounts view.
                    lastTime = 0;
                    this.otherAccountsView.performClick();
                }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_login_main, menu);
        return true;
    }

    /**
     * Binds the views and chooses between the returning-user and new-user panels. It then creates
     * mainHandler, wires the listeners, prefills the phone form and reports a page view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_login_main);
        this.init();
        this.phoneAccPwdLayout = (PhoneAccPwdLayout) this.findViewById(R.id.layout_phone_account_password);
        this.phoneAccPwdLayout.setUnderLineVisibility(8);
        this.registerButton = (RegisterBottomButton) this.findViewById(R.id.next_btn);
        this.logoView = (ImageView) this.findViewById(R.id.img_back);
        this.footerView = (TextView) this.findViewById(R.id.txt_login_tips);
        this.footerView.setOnClickListener(new LoginMainBaseAct.VisitWithTipsListener());
        ((TextView) this.findViewById(R.id.txt_forget_password)).setOnClickListener(new LoginMainBaseAct.ForgotListener());
        this.leftPanel = (ViewGroup) this.findViewById(R.id.layout_new_user);
        this.iconLayout = (LinearLayout) this.findViewById(R.id.bottom_login_layout);
        this.agreementView = (TextView) this.findViewById(R.id.privacy_txt);
        this.policyView = (TextView) this.findViewById(R.id.exist_user_privacy_txt);
        this.setAgreementText(this.agreementView, R.string.login_policy_tip);
        this.setAgreementText(this.policyView, R.string.login_policy_tip);
        this.refreshIcons();
        this.rightPanel = (ViewGroup) this.findViewById(R.id.layout_exist_user);
        this.avatarView = (RoundImageView) this.findViewById(R.id.img_avatar);
        this.bottomPanel = (ViewGroup) this.findViewById(R.id.layout_login_channel);
        this.otherAccountsView = (TextView) this.findViewById(R.id.txt_other_accounts);
        ImageView loginChannelIcon = (ImageView) this.findViewById(R.id.img_login_channel_logo);
        TextView txtUserName = (TextView) this.findViewById(R.id.txt_user_name);
        if (this.logoView != null) {
            this.logoView.setOnClickListener(new LoginMainBaseAct.BackListener());
        }

        int loginCode;
        // The conditions together leave only codes 101–112, because 100 and 301 are excluded.
        if (this.loginFrom == 11 && this.accountInfo != null && (loginCode = this.accountInfo.loginType.code) != 100
                && loginCode != 301 && (loginCode >= 100 && loginCode <= 112 || loginCode == 301)) {
            this.leftPanel.setVisibility(View.GONE);
            this.rightPanel.setVisibility(View.VISIBLE);
            this.logoView.setVisibility(View.VISIBLE);
            this.avatarView.displayImage(this.accountInfo.face, R.drawable.default_icon, null);
            if (DeviceUtils.isMainProduct()) {
                this.avatarView.setVirefiedImg(this.accountInfo.verifiedInfo);
            }

            txtUserName.setText(this.accountInfo.nickname);
            int[] icons = LoginMainBaseAct.loginIconsSmall;
            int[] backgrounds = LoginMainBaseAct.loginButtonBackgrounds;
            // Each case puts the same background index into the tag of both the channel panel and
            // the avatar, which onClick later matches; 102 and 103 use indices 2 and 1.
            switch (this.accountInfo.loginType.code) {
                case 101:
                    loginChannelIcon.setImageResource(icons[0]);
                    this.bottomPanel.setBackgroundResource(backgrounds[0]);
                    this.bottomPanel.setTag(backgrounds[0]);
                    this.avatarView.setTag(backgrounds[0]);
                    break;
                case 102:
                    loginChannelIcon.setImageResource(icons[2]);
                    this.bottomPanel.setBackgroundResource(backgrounds[2]);
                    this.bottomPanel.setTag(backgrounds[2]);
                    this.avatarView.setTag(backgrounds[2]);
                    break;
                case 103:
                    loginChannelIcon.setImageResource(icons[1]);
                    this.bottomPanel.setBackgroundResource(backgrounds[1]);
                    this.bottomPanel.setTag(backgrounds[1]);
                    this.avatarView.setTag(backgrounds[1]);
                    break;
                case 104:
                    loginChannelIcon.setImageResource(icons[3]);
                    this.bottomPanel.setBackgroundResource(backgrounds[3]);
                    this.bottomPanel.setTag(backgrounds[3]);
                    this.avatarView.setTag(backgrounds[3]);
                    break;
                case 105:
                    loginChannelIcon.setImageResource(icons[4]);
                    this.bottomPanel.setBackgroundResource(backgrounds[4]);
                    this.bottomPanel.setTag(backgrounds[4]);
                    this.avatarView.setTag(backgrounds[4]);
                    break;
                case 108:
                    loginChannelIcon.setImageResource(icons[5]);
                    this.bottomPanel.setBackgroundResource(backgrounds[5]);
                    this.bottomPanel.setTag(backgrounds[5]);
                    this.avatarView.setTag(backgrounds[5]);
                    break;
                case 110:
                    loginChannelIcon.setImageResource(icons[6]);
                    this.bottomPanel.setBackgroundResource(backgrounds[6]);
                    this.bottomPanel.setTag(backgrounds[6]);
                    this.avatarView.setTag(backgrounds[6]);
                    break;
                case 112:
                    loginChannelIcon.setImageResource(icons[7]);
                    this.bottomPanel.setBackgroundResource(backgrounds[7]);
                    this.bottomPanel.setTag(backgrounds[7]);
                    this.avatarView.setTag(backgrounds[7]);
                    break;
                // Other codes in range (106, 107, 109, 111) are logged. They throw only when
                // FeatureFlags.enabled; otherwise the panel is left without a tag.
                default:
                    LogHelper.d(LoginMainBaseAct.TAG, "error login type : " + this.accountInfo.loginType.code);
                    if (FeatureFlags.enabled) {
                        throw new IllegalArgumentException("error login type : " + this.accountInfo.loginType.code);
                    }
            }
        } else {
            // New-user layout; the kewl_20005 report with kid "1" is sent only on this path.
            this.leftPanel.setVisibility(View.VISIBLE);
            this.rightPanel.setVisibility(View.GONE);
            this.logoView.setVisibility(View.GONE);
            BatchReportBuilder newUserReport = new BatchReportBuilder("kewl_20005", false, true);
            newUserReport.putString("kid", "1");
            newUserReport.send();
        }

        this.isLoading = false;
        // Must exist before any login starts, because MainHandlerCallback, ConnectCallback and the
        // account-check messages all post to it.
        this.mainHandler = new Handler(Looper.getMainLooper(), this.handlerCallback);
        this.initAnimators();
        if (this.avatarView != null) {
            this.avatarView.setOnClickListener(this);
        }

        if (this.bottomPanel != null) {
            this.bottomPanel.setOnClickListener(this);
        }

        if (this.otherAccountsView != null) {
            this.otherAccountsView.setOnClickListener(this);
        }

        // The Next button starts disabled and the password fields hidden; the phone listener is
        // attached before the form is prefilled.
        if (this.phoneAccPwdLayout != null) {
            this.registerButton.setEnabled(false);
            this.phoneAccPwdLayout.setPasswordLayoutVisibility(View.GONE);
            this.phoneAccPwdLayout.setSpaceViewVisibility(View.GONE);
            this.phoneAccPwdLayout.setOnPhoneListener(new LoginMainPhoneListener(this));
            // The country starts from RecordManager.getCountryCode (first is the name, second the
            // code) and is then overridden by the last saved phone account.
            Pair country = RecordManager.getCountryCode();
            this.phoneAccPwdLayout.setCountryName((String) country.first);
            this.phoneAccPwdLayout.setCountryCode((String) country.second);
            // saved as "countryName-countryCode-phone"
            String lastPhone = PrefsHelper.getInstance(AppContext.getContext()).getLastPhoneAccount();
            if (!TextUtils.isEmpty(lastPhone)) {
                String[] array = lastPhone.split("-");
                // Example: a saved "Country-20-5550100" sets name "Country", code "20" and number
                // "5550100"; any other part count leaves the defaults.
                if (array.length == 3) {
                    this.phoneAccPwdLayout.setCountryName(array[0]);
                    this.phoneAccPwdLayout.setCountryCode(array[1]);
                    this.phoneAccPwdLayout.setAccount(array[2]);
                }
            }
        }

        if (this.registerButton != null) {
            this.registerButton.setBtnText(R.string.next);
            this.registerButton.setOnClickListener(this);
        }

        // Page-view report that carries loginFrom as kid.
        BatchReportBuilder pageReport = new BatchReportBuilder("kewl_20001", false, true);
        int from = this.loginFrom;
        pageReport.params.put("kid", Integer.valueOf(from));
        pageReport.send();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Event-bus handler: it refreshes the channel icons only while the activity is alive and the
     * event is non-null.
     */
    public void onEventMainThread(VoiceCheckStub eventData) {
        if (!this.isFinishing() && !this.isDestroyed() && eventData != null) {
            this.refreshIcons();
        }

    }

    /**
     * setIntent lets later getIntent calls, such as the goto-class lookup in redirectAfterLogin,
     * see the new extras before init runs again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();
    }

    /**
     * The settings item is consumed with no action; other items go to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return id == R.id.action_settings || super.onOptionsItemSelected(item);
    }

    /**
     * Saves the five launch-derived values under the same keys the intent uses, so
     * onRestoreInstanceState can read them back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt("LOGIN_PARAM_FLAG", this.pendingFlags);
            outState.putString("LOGIN_PARAM_GOTO_CLAZZ", this.lastInput);
            outState.putParcelable("LOGIN_PARAM_ACCOUNT", this.accountInfo);
            outState.putParcelable("LOGIN_PARAM_USER_FORBID", this.forbidInfo);
            outState.putString("LOGIN_PARAM_VISITOR_TIPTYPE", this.lastAccount);
        }

    }

    /**
     * Unlike readPageFrom, a restored flag of 0 stays 0 and does not become 128.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.pendingFlags = savedInstanceState.getInt("LOGIN_PARAM_FLAG");
            this.lastInput = savedInstanceState.getString("LOGIN_PARAM_GOTO_CLAZZ");
            this.accountInfo = savedInstanceState.getParcelable("LOGIN_PARAM_ACCOUNT");
            this.forbidInfo = savedInstanceState.getParcelable("LOGIN_PARAM_USER_FORBID");
            this.lastAccount = savedInstanceState.getString("LOGIN_PARAM_VISITOR_TIPTYPE");
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Object tag = this.avatarView.getTag();
        if (tag instanceof Integer) {
            int channel = (Integer) tag;
            int[] backgrounds = LoginMainBaseAct.loginButtonBackgrounds;
            if (channel != backgrounds[3] && channel == backgrounds[5]) {
            }
        }

    }

    /**
     * Sets flagShow again, so startLogin and startPasswordLogin work after the user returns, for
     * example from a third-party login screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.flagShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Turns runner result codes into handler work: 3 posts showLoadingDefault, 1 sends what 1, 5
     * sends 3, 7 sends 4, 4 only marks loadingShown, and any other code sends what 2. Each result
     * except 3 and 4 sets flagShow again.
     */
    public static class MainHandlerCallback implements ResultCallback {
        public WeakReference<LoginMainAct> activityRef;

        public MainHandlerCallback(LoginMainAct act) {
            this.activityRef = new WeakReference<>(act);
        }

        @Override
        public void onResult(int resultCode, Object objParam) {
            WeakReference<LoginMainAct> ref = this.activityRef;
            if (ref == null)
                return;

            // Once the activity has been collected, results are dropped.
            final LoginMainAct act = ref.get();

            if (act == null)
                return;

            Handler handler = act.mainHandler;

            // Code 3 is posted instead of run inline, so showLoadingDefault runs on the main
            // looper.
            if (resultCode == 3) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        act.showLoadingDefault();
                    }
                });
            } else if (resultCode == 1) {
                // isLoading stays true after success, which keeps startLogin and
                // startPasswordLogin from starting again.
                act.flagShow = true;
                act.isLoading = true;
                // The payload type is enforced only when FeatureFlags.enabled. Otherwise a
                // non-AccountInfo payload reaches case 1, which then skips the session commit but
                // still redirects.
                if ((objParam == null || !(objParam instanceof AccountInfo)) && FeatureFlags.enabled) {
                    throw new IllegalArgumentException(" objParam is not AccountInfo");
                }

                Message message = handler.obtainMessage(1);
                message.obj = objParam;
                handler.sendMessage(message);
            } else if (resultCode == 5) {
                act.flagShow = true;
                Message message = handler.obtainMessage(3);
                message.obj = objParam;
                handler.sendMessage(message);
            } else if (resultCode == 7) {
                act.flagShow = true;
                Message message = handler.obtainMessage(4);
                message.obj = objParam;
                handler.sendMessage(message);
            } else if (resultCode == 4) {
                // No message is sent; the mark only changes how the next handled message reads
                // loadingShown.
                LoginMainAct.loadingShown = true;
            } else {
                // Every other code, error codes included, becomes a what 2 failure with the
                // payload as detail.
                act.flagShow = true;
                Message message = handler.obtainMessage();
                message.what = 2;
                message.obj = objParam;
                handler.sendMessage(message);
            }

        }
    }

}
