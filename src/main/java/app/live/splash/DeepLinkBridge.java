package app.live.splash;

import app.service.DeepLinkCallback;

/**
 * Registered as the deep link callback. The checker argument is not stored.
 */
public class DeepLinkBridge implements DeepLinkCallback {

    public DeepLinkBridge(DeepLinkChecker deepLinkChecker) {
    }
}
