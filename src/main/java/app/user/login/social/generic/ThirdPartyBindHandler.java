package app.user.login.social.generic;

import android.app.Activity;

import app.user.login.social.LoginHandler;
import feed.ResultCallback;

/**
 * Binding through another third-party sign-in; platform 1 is Facebook. Binding needs the user
 * signed in on that platform first, and this build carries no such sign-in, so start() reports
 * failure (2) to the listener and binds nothing.
 */
public class ThirdPartyBindHandler extends LoginHandler {
    public final int platform;

    public ThirdPartyBindHandler(Activity activity, int platform, ResultCallback listener) {
        super(activity, listener);
        this.platform = platform;
    }

    @Override
    public void start() {
        onBindResult(false);
    }
}
