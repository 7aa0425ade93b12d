package app.startup2;

import com.app.common.http.HttpMsg;

/**
 * Holds the login config request of the login page (LoginMainBaseAct), which stays null until
 * the page sends one.
 */
public class ListenerHolder {
    public HttpMsg request;

    public ListenerHolder() {
        this.request = null;
    }
}
