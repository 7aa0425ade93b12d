package app.user.login.social.google;

import com.app.live.activity.BaseActivity;

import app.user.login.social.LoginHandler;
import feed.ResultCallback;

/**
 * Google (YouTube) binding. Binding needs the user signed in on Google first, and this build
 * carries no Google sign-in, so start() reports failure (2) to the listener and binds nothing.
 */
public class GoogleBindHandler extends LoginHandler {

    public GoogleBindHandler(BaseActivity activity, ResultCallback listener) {
        super(activity, listener);
    }

    @Override
    public void start() {
        onBindResult(false);
    }
}
