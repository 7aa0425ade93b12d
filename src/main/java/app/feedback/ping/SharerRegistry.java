/*
 * Holds the sharer class ShareChannelHandler instantiates and the ShareListener marker interface.
 */
package app.feedback.ping;

public class SharerRegistry {
    public static Class<? extends ActionCallback> sharerClass;

    public interface ShareListener {
    }
}
