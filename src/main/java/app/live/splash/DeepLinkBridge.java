/*
 * WindowOwner that is handed to activity callback registration; its constructor takes a
 * DeepLinkChecker but stores nothing.
 */
package app.live.splash;

import app.chance.WindowOwner;

public class DeepLinkBridge implements WindowOwner {

    public DeepLinkBridge(DeepLinkChecker deepLinkChecker) {
    }
}
