package app.login.instagramold;

import com.app.user.login.presenter.ILoginRunner;

import app.login.instagram.InstagramLogin;

/**
 * Login runner for type 110: the older Instagram entry, signing in through the same Instagram flow
 * as InstagramLogin under its own login type.
 */
public class InstagramOldLogin extends InstagramLogin {

    {
        loginType = new ILoginRunner.LOGIN_TYPE(110);
    }
}
