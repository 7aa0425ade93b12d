package app.login.twitter;

import android.app.Activity;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.flavor.live.login.LoginBase;
import feed.ResultCallback;

/**
 * Login runner for type 103, the Twitter sign-in. No Twitter consumer key ships with this build
 * (see TwitterBindHandler), so every login gives the caller exactly one result: 2 and the reason.
 */
public class TwitterLoginRunner extends LoginBase {

    {
        loginType = new ILoginRunner.LOGIN_TYPE(103);
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean fromApi) {
        super.login(activity, accountInfo, callback, fromApi);
        callback.onResult(2, "00001 3 Twitter sign-in not available");
    }
}
