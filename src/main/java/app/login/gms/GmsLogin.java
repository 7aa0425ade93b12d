package app.login.gms;

import android.app.Activity;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.flavor.live.login.LoginBase;
import feed.ResultCallback;

/**
 * Login runner for type 102, the Google sign-in. Google Sign-In (play-services-auth) is not in this
 * build, so every login gives the caller exactly one result: 2 and the reason.
 */
public class GmsLogin extends LoginBase {

    {
        loginType = new ILoginRunner.LOGIN_TYPE(102);
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, ResultCallback callback, boolean fromApi) {
        super.login(activity, accountInfo, callback, fromApi);
        callback.onResult(2, "00001 3 Google sign-in not available");
    }
}
