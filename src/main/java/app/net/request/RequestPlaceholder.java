/*
 * Empty class whose constructor takes a priority flag and ignores it.
 */
package app.net.request;

public class RequestPlaceholder {
    public RequestPlaceholder(boolean priority) {

    }
}
