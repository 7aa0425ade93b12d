package com.app.live.login.email;

import android.app.Activity;
import android.text.TextUtils;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.flavor.live.login.LoginBase;
import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import feed.ResultCallback;

/**
 * E-mail runner of AppUtils.createLoginRunner: 108 signs in with the address (accountInfo.email,
 * or accountInfo.account when email is empty) and password, 109 registers them. Results as LoginBase gives them.
 */
public class EmailLoginRunner extends LoginBase {

    public enum EMAIL_TYPE {
        LOGIN,
        REGISTER
    }

    public final EMAIL_TYPE emailType;

    public EmailLoginRunner(EMAIL_TYPE emailType) {
        this.emailType = emailType;
        loginType = new ILoginRunner.LOGIN_TYPE(108);
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean fromApi) {
        super.login(activity, accountInfo, callback, fromApi);
        prepareLogin(accountInfo);
    }

    @Override
    public void loginByAccount(AccountInfo accountInfo) {
        String version = BindPhoneRequest.getAppVersion();
        String email = TextUtils.isEmpty(accountInfo.email) ? accountInfo.account : accountInfo.email;
        loginWithSession(accountInfo, session -> {
            if (emailType == EMAIL_TYPE.LOGIN) {
                return AccountApi.getInstance().login(session.ssoToken, session.sid, email,
                        accountInfo.password, null, "", version);
            } else {
                return AccountApi.getInstance().register(session.ssoToken, session.sid, email,
                        accountInfo.password, null, accountInfo.verifyCode, "", version, "");
            }
        });
    }
}
