package app.startup2;

import app.login.session.LoginStateListener;

/**
 * Holds one LoginStateListener, which stays null until assigned.
 */
public class ListenerHolder {
    public LoginStateListener listener;

    public ListenerHolder() {
        this.listener = null;
    }
}
