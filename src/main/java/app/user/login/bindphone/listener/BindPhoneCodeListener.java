/*
 * Starts the bind-phone request once the user finishes typing the SMS code. It shows loading and
 * hides the keyboard, then copies the country code, account and typed code from the screen into
 * the activity's shared account record. It runs the request on the background executor, and the
 * result reaches BindPhoneVerifyCallback, which ends the loading state.
 */
package app.user.login.bindphone.listener;

import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.bindphone.BindPhoneAct;
import com.app.user.login.view.ui.IdentifyingCodeView;

import app.flavor.live.login.LoginBase;
import app.login.request.phone.BindPhoneRequest;

/**
 * 验证码输入完成后，提交绑定手机号请求。
 */
public class BindPhoneCodeListener implements IdentifyingCodeView.InputCompleteListener {

    private final BindPhoneAct activity;

    public BindPhoneCodeListener(BindPhoneAct act) {
        this.activity = act;
    }

    @Override
    public void onInputComplete() {
        activity.showLoadingDefault();
        activity.hideKeyboard();

        // These fields are written into activity.accountInfo itself, so the verify callback and
        // the saved account later see the same values.
        activity.accountInfo.countryCode = activity.accountLayout.getCountryCode();//国家码
        activity.accountInfo.account = activity.accountLayout.getAccount();//账号
        activity.accountInfo.verifyCode = activity.codeInputView.getTextContent();//短信验证码
        AccountInfo info = activity.accountInfo;
        BindPhoneVerifyCallback callback = new BindPhoneVerifyCallback(activity);
        if (info != null) {
            LoginBase.executor.execute(new BindPhoneRequest(info, callback));
        }
    }

    /**
     * Clearing the typed code needs no action on this screen.
     */
    @Override
    public void onInputCleared() {
    }
}
