package app.chance;

import app.callback.WebViewHost;

/**
 * Declares WebViewHost and adds no members of its own.
 */
public class ListenerHolder implements WebViewHost {

    /**
     * Request marker (WebViewHost.Marker) with no behaviour of its own.
     */
    public static class ReceiverStub implements WebViewHost.Marker {
    }

}
