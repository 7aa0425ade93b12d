package app.push.common.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.push.listener.PushMessageListener;
import app.push.listener.PushNotificationHandler;

/**
 * The channels a push message can name in its "channel" value, each with the listener that handles
 * its messages. Channel 0, the one a message without a numeric channel falls back to, is the
 * app's notification channel.
 */
public class PushChannelList {

    public static class PushChannel {
        public final int id;
        public final PushMessageListener listener;

        public PushChannel(int id, PushMessageListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }

    private static PushChannelList channelList;

    public final List<PushChannel> channels = new ArrayList<>();

    /** Built on first use; null only without a context. */
    public static synchronized PushChannelList getChannelList(Context context) {
        if (channelList == null && context != null) {
            PushChannelList list = new PushChannelList();
            list.channels.add(new PushChannel(0, new PushNotificationHandler()));
            channelList = list;
        }
        return channelList;
    }
}
