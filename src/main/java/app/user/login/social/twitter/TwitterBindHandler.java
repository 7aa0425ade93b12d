package app.user.login.social.twitter;

import android.app.Activity;

import app.user.login.social.LoginHandler;
import feed.ResultCallback;

/**
 * Twitter binding. Binding needs the user signed in on Twitter first, and this build carries no
 * Twitter sign-in, so start() reports failure (2) to the listener and binds nothing.
 */
public class TwitterBindHandler extends LoginHandler {

    public TwitterBindHandler(Activity activity, ResultCallback listener) {
        super(activity, listener);
    }

    @Override
    public void start() {
        onBindResult(false);
    }
}
