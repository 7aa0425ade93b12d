package app.user.login.social.instagram;

import android.app.Activity;

import app.user.login.social.LoginHandler;
import feed.ResultCallback;

/**
 * Instagram binding. Binding needs the user signed in on Instagram first, and this build carries no
 * Instagram sign-in, so start() reports failure (2) to the listener and binds nothing.
 */
public class InstagramBindHandler extends LoginHandler {

    public InstagramBindHandler(Activity activity, ResultCallback listener) {
        super(activity, listener);
    }

    @Override
    public void start() {
        onBindResult(false);
    }
}
