package app.core.auth.runner.task;

import com.app.live.login.phone.PhoneLoginRunner;
import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;

import app.live.api.AccountApi;
import app.login.request.phone.BindPhoneRequest;
import app.login.session.LoginSessionManager;
import feed.ResultCallback;

/**
 * Sets info.password as the password of the phone account info.countryCode + its phone number,
 * through the login service's session. Runs on LoginBase.executor; the callback gets 1 and the
 * reply when the service answers ret 1, else 2 and the reply (null when there was none).
 */
public class ResetPasswordTask implements Runnable {
    public final AccountInfo info;
    public final ResultCallback callback;

    public ResetPasswordTask(AccountInfo info, ResultCallback callback) {
        this.info = info;
        this.callback = callback;
    }

    @Override
    public void run() {
        GraphRawObject object = null;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                object = AccountApi.getInstance().setPassword(session.ssoToken, session.sid, session.sid,
                        info.countryCode + PhoneLoginRunner.getNumber(info), info.password, BindPhoneRequest.getAppVersion());
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onResult(object != null && object.getRet() == 1 ? 1 : 2, object);
        }
    }
}
