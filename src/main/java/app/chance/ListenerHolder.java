package app.chance;

import app.callback.WebViewHost;
import web.intercept.InterceptHandler;

/**
 * Declares WebViewHost and adds no members of its own.
 */
public class ListenerHolder implements WebViewHost {

    /**
     * InterceptHandler with no behaviour of its own.
     */
    public static class ReceiverStub implements InterceptHandler {
    }

}
