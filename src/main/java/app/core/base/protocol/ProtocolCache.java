package app.core.base.protocol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Protocol;

/**
 * The protocol each host last answered with on the http/2 channel, keyed by host name. HttpManager
 * sends to a host whose entry is not HTTP_2 through the http/1.x queue; a host without an entry is
 * tried over http/2.
 */
public class ProtocolCache {

    private static volatile ProtocolCache instance;

    public static ProtocolCache getInstance() {
        if (instance == null) {
            synchronized (ProtocolCache.class) {
                if (instance == null) {
                    instance = new ProtocolCache();
                }
            }
        }
        return instance;
    }

    public final Map<String, Protocol> protocols = new ConcurrentHashMap<>();
}
