/*
 * A process-wide map from lowercase hostname to one cached address and its timestamp.
 * LocalCacheStrategy reads and expires entries, and AppDns removes a host after its lookup yields
 * nothing.
 */
package app.dns;

import android.text.TextUtils;

import app.network.NetworkConfig;

import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {

    /**
     * Concurrent because lookups on different threads read and remove entries.
     */
    public Map<String, Entry> entries = new ConcurrentHashMap<String, Entry>();
    public static DnsCache instance;

    public static class Entry {
        /**
         * LocalCacheStrategy compares this with System.nanoTime(), so it must be a nanoTime stamp.
         */
        public long time;
        public InetAddress address;
        /** Cleared when the network type changes, just before the cache is emptied. */
        public volatile boolean valid = true;
    }

    /**
     * Created lazily with double-checked locking, so concurrent first calls share one instance.
     */
    public static DnsCache getInstance() {
        if (instance == null) {
            synchronized (DnsCache.class) {
                if (instance == null) {
                    instance = new DnsCache();
                }
            }
        }
        return instance;
    }

    public void remove(String hostname) {
        if (hostname == null || TextUtils.isEmpty(hostname)) {
            return;
        }
        NetworkConfig.notifyChannel("ConnectingIPCache. Remove DNS cache : " + hostname);
        // Lowercased to match how keys are stored and read. Null or empty names were ignored
        // above.
        entries.remove(hostname.toLowerCase());
    }
}
