/*
 * Namespace type holding only an empty nested Listener interface.
 */
package app.callback;

public interface WebViewCallbacks {
    interface Listener {
    }
}
