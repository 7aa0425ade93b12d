package app.user.login.social.generic;

import android.app.Activity;
import android.content.Intent;

import com.app.user.account.social.presenter.util.SocialConst;
import com.app.user.account.social.view.BO.SnsAccountBO;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.user.login.social.LoginHandler;
import feed.ResultCallback;

import java.util.Collections;

/**
 * Binding through another third-party sign-in; platform 1 is Facebook. start() opens the Facebook
 * sign-in (Facebook login SDK); its result arrives in onActivityResult, and the signed-in account is
 * then bound with bind(). A cancelled or failed sign-in, or any other platform, reports failure (2)
 * to the listener and binds nothing.
 */
public class ThirdPartyBindHandler extends LoginHandler {
    public final int platform;
    public CallbackManager callbackManager;

    public ThirdPartyBindHandler(Activity activity, int platform, ResultCallback listener) {
        super(activity, listener);
        this.platform = platform;
    }

    @Override
    public void start() {
        if (platform != 1) {
            onBindResult(false);
            return;
        }
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                AccessToken token = result.getAccessToken();
                SnsAccountBO account = new SnsAccountBO();
                account.snsName = SocialConst.SnsName.Facebook.name;
                account.snsUid = token.getUserId();
                bind(account, token.getToken(), null, null);
            }

            @Override
            public void onCancel() {
                onBindResult(false);
            }

            @Override
            public void onError(FacebookException error) {
                onBindResult(false);
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void signOut() {
        if (platform == 1) {
            LoginManager.getInstance().logOut();
        }
    }
}
