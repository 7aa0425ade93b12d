package com.app.live.login.phone;

import android.app.Activity;
import android.text.TextUtils;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.flavor.live.login.LoginBase;
import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import app.login.session.LoginSessionManager;
import app.login.session.SessionRequestTask;
import feed.ResultCallback;

/**
 * Phone runner of AppUtils.createLoginRunner: 104 signs in with number and password, 106 registers
 * the number with its SMS code and a password, 107 checks an SMS code (or, in smsMode, signs in with
 * it). The number is accountInfo.countryCode + getNumber(accountInfo). Results as LoginBase gives them;
 * a code check gives 1 or 2 with the reply and stores no account.
 */
public class PhoneLoginRunner extends LoginBase {

    public enum PHONE_TYPE {
        LOGIN,
        REGISTER,
        VERIFICATION_CODE
    }

    public final PHONE_TYPE phoneType;

    /** With VERIFICATION_CODE: sign in with the SMS code instead of only checking it. */
    public boolean smsMode;

    public PhoneLoginRunner(PHONE_TYPE phoneType) {
        this.phoneType = phoneType;
        // the account's login type, as the returning-user panel reads it
        loginType = new ILoginRunner.LOGIN_TYPE(104);
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean fromApi) {
        super.login(activity, accountInfo, callback, fromApi);
        prepareLogin(accountInfo);
    }

    @Override
    public void loginByAccount(AccountInfo accountInfo) {
        GraphRawObject object = null;
        int ret = -1;
        String name = accountInfo.countryCode + getNumber(accountInfo);
        String version = BindPhoneRequest.getAppVersion();
        boolean checkOnly = phoneType == PHONE_TYPE.VERIFICATION_CODE && !smsMode;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                AccountApi api = AccountApi.getInstance();
                if (phoneType == PHONE_TYPE.LOGIN) {
                    object = api.login(session.ssoToken, session.sid, name, accountInfo.password, null, "", version);
                } else if (phoneType == PHONE_TYPE.REGISTER) {
                    object = api.register(session.ssoToken, session.sid, name, accountInfo.password, null,
                            accountInfo.verifyCode, "", version, "");
                } else if (smsMode) {
                    object = api.codeLogin(session.ssoToken, session.sid, name, accountInfo.verifyCode, null, "", version);
                } else {
                    // The code was sent with SMS type "4" (PhoneVCodeAct).
                    object = api.checkCodeExist(session.ssoToken, session.sid, session.sid, accountInfo.verifyCode, name, 4);
                }
            }
            if (object != null) {
                ret = object.getRet();
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            ret = e.getExceptionRet();
            onLoginFailed(accountInfo, false, e);
        }
        if (checkOnly) {
            if (callback != null) {
                callback.onResult(ret == 1 ? 1 : 2, object);
            }
            return;
        }
        onLoginResult(object, loginType.code, ret, accountInfo);
    }

    /**
     * Asks the login service to send an SMS code of the given type ("1" bind, "4" sign in, "5"
     * register, "6" unbind) to getNumber(accountInfo) in the country accountInfo.countryCode. Runs
     * on LoginBase.executor; the callback gets 1 and the reply when the
     * service answers ret 1, else 2 and the reply (null when there was none).
     */
    public static void sendSmsCode(final AccountInfo accountInfo, final String type, final ResultCallback callback) {
        executor.execute(new SessionRequestTask(callback) {
            @Override
            public GraphRawObject request(LoginSessionManager.SessionInfo session) throws LiveLoginSdkException {
                return AccountApi.getInstance().sendSms(session.ssoToken, session.sid, type, getNumber(accountInfo),
                        session.sid, "", accountInfo.countryCode, BindPhoneRequest.getAppVersion());
            }
        });
    }

    /**
     * The phone number of a request: the pages put it in phoneNumber (sign-in, register, unbind)
     * or in account (code pages, bind), on a clone of the current account; phoneNumber wins when
     * set.
     */
    public static String getNumber(AccountInfo accountInfo) {
        return TextUtils.isEmpty(accountInfo.phoneNumber) ? accountInfo.account : accountInfo.phoneNumber;
    }
}
