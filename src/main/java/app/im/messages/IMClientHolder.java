package app.im.messages;

import com.live.imutil.IMManager;

import im.messages.ImMessageSender;

/**
 * Holds the IM client the app set up (the app's own, ImMessageSender); IMManager.getListener falls
 * back to a no-op client while none is set.
 */
public class IMClientHolder {

    private static volatile IMManager.IMClient client = new ImMessageSender();

    public static IMManager.IMClient getClient() {
        return client;
    }

    public static void setClient(IMManager.IMClient imClient) {
        client = imClient;
    }
}
