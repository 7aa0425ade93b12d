/*
 * Routes login for login type 112 through an implementation object built by reflection on first
 * use, then completes it by sending the resulting sns token to the account server. initialize and
 * login both call ensureImpl first, so the implementation is created lazily with this instance
 * passed in as its owner, and onActivityResult forwards only once it exists. loginWithToken sends
 * the token with the current session to AccountApi.thirdLogin and passes the outcome to
 * onLoginResult.
 */
package app.login.huawei;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.sdk.loginsdkjar.LiveLoginSdkException;
import com.app.sdk.loginsdkjar.model.GraphRawObject;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import app.common.helper.CommonHelper;
import feed.ResultCallback;
import app.live.api.AccountApi;
import app.login.HuaweiLoginImpl;
import app.flavor.live.login.LoginBase;
import app.login.session.LoginSessionManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class HuaweiLogin extends LoginBase {


    /**
     * Null until ensureImpl succeeds; if the class cannot be built it stays null, and every later
     * call repeats the reflective lookup.
     */
    public HuaweiLoginImpl impl;

    {
        // Instance initializer, so loginType is set before any constructor body or method call.
        this.loginType = new ILoginRunner.LOGIN_TYPE(112);
    }


    @Override
    public void initialize(Context context) {
        if (ensureImpl(context)) {

            impl.initialize(context);
        }
    }

    @Override
    public void login(Activity activity, AccountInfo accountInfo, final ResultCallback callback, boolean isProfile) {
        // Stored before the availability check so the base class can report through the same
        // callback later.
        this.callback = callback;
        if (ensureImpl(activity)) {
            impl.login(activity, accountInfo, callback, isProfile);

        } else {
            // With no implementation available the caller gets failure code 2 at once, and nothing
            // else runs.
            callback.onResult(2, "00001 3 " + "HuaweiSign-in not available");
        }
    }

    @Override
    public void loginWithToken(AccountInfo accountInfo) {
        GraphRawObject object = null;
        // The uuid sent to the server is built by the helper from the sns token and a "|"
        // separator.
        String uuid = CommonHelper.appendTwoBuild(new StringBuilder(), accountInfo.snsToken, "|");
        // Stays -1 when there is no session or the server returns no object, and onLoginResult
        // receives that value.
        int ret = -1;
        try {
            LoginSessionManager.SessionInfo session = LoginSessionManager.instance.getSessionInfo();
            if (session != null) {
                object = AccountApi.getInstance().thirdLogin(session.ssoToken, session.sid, uuid
                        , "", "398", true, LoginSessionManager.getAppKey(), LoginSessionManager.getAppSecret(), extraInfo);
            }
            if (object != null) {
                ret = object.getRet();
            }
        } catch (LiveLoginSdkException e) {
            e.printStackTrace();
            ret = e.getExceptionRet();
            // The failure is reported here, and onLoginResult still runs below with the
            // exception's code.
            onLoginFailed(accountInfo, false, e);
        }
        onLoginResult(object, 112, ret, accountInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (impl != null) {
            impl.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Loads the Huawei implementation by reflection; impl stays null if it cannot be created.
    public final boolean ensureImpl(Context context) {
        // The constructor must take exactly (Context, HuaweiLogin). The five reflective exceptions
        // are swallowed and leave impl null, so callers learn of the failure only from the return
        // value.
        if (impl == null) {
            try {
                Class<?> HuaweiLoginImplClass = Class.forName("com.app.live.login.huawei.HuaweiIdLogin4");
                Constructor<?> constructor = HuaweiLoginImplClass.getDeclaredConstructor(new Class[]{Context.class, HuaweiLogin.class});
                constructor.setAccessible(true);
                impl = (HuaweiLoginImpl) constructor.newInstance(context, this);
            } catch (ClassNotFoundException e) {
            } catch (NoSuchMethodException e) {
            } catch (IllegalAccessException e) {
            } catch (InstantiationException e) {
            } catch (InvocationTargetException e) {
            }
        }
        return impl != null;
    }
}
