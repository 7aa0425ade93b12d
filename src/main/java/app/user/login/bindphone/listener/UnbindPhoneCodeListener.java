/*
 * Submits the unbind request once the SMS code is fully typed. It shows loading and hides the
 * keyboard, then puts the stored country code and phone number, plus the typed code, into the
 * shared account record. It runs the request on the background executor, and the result reaches
 * UnbindPhoneUnbindCallback.
 */
package app.user.login.bindphone.listener;

import com.app.user.account.AccountInfo;
import com.app.user.login.view.activity.bindphone.UnbindPhoneAct;
import com.app.user.login.view.ui.IdentifyingCodeView;

import app.flavor.live.login.LoginBase;
import app.login.request.phone.UnbindPhoneRequest;

/**
 * 验证码输入完成后，提交解绑手机号请求。
 */
public class UnbindPhoneCodeListener implements IdentifyingCodeView.InputCompleteListener {

    private final UnbindPhoneAct activity;

    public UnbindPhoneCodeListener(UnbindPhoneAct activity) {
        this.activity = activity;
    }

    @Override
    public void onInputComplete() {
        activity.showLoadingDefault();
        activity.hideKeyboard();

        // Unlike binding, the number comes from fields kept on the activity, not from an input
        // layout.
        activity.accountInfo.countryCode = activity.countryCode;//国家码
        activity.accountInfo.account = activity.phoneNumber;//账号
        activity.accountInfo.verifyCode = activity.codeView.getTextContent();//短信验证码
        AccountInfo info = activity.accountInfo;
        UnbindPhoneUnbindCallback callback = new UnbindPhoneUnbindCallback(activity);
        if (info != null) {
            LoginBase.executor.execute(new UnbindPhoneRequest(info, callback));
        }
    }

    @Override
    public void onInputCleared() {
    }
}
