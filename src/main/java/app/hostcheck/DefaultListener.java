/*
 * Shared listener with no methods; UrlReporter forwards reports only while a listener is set.
 */
package app.hostcheck;

public final class DefaultListener implements UrlReporter.Listener {
    public static final DefaultListener INSTANCE = new DefaultListener();
    public DefaultListener() {}
}
