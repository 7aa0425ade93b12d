/*
 * Keeps a map of hostname to system-resolved address and refreshes it in the background. A
 * scheduled pool of two threads runs a refresh every 30 seconds, queuing one resolve task per host
 * already in the map. Each task retries the platform resolver up to three times and overwrites the
 * host's address on success. Readers can use any letter case with getCachedAddress, because keys
 * are stored lowercase.
 */
package app.dns;

import android.text.TextUtils;

import java.net.InetAddress;
import java.util.AbstractMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DnsPrefetcher {

    public static DnsPrefetcher instance;
    public ScheduledExecutorService executor;
    /**
     * Only ResolveTask writes here, and refreshTask only re-resolves keys already present, so
     * entries are never removed. A failed resolve leaves the old address in place.
     */
    public ConcurrentHashMap<String, InetAddress> addressMap = new ConcurrentHashMap<String, InetAddress>();

    public static DnsPrefetcher getInstance() {
        if (instance == null) {
            synchronized (DnsPrefetcher.class) {
                if (instance == null) {
                    instance = new DnsPrefetcher();
                }
            }
        }
        return instance;
    }

    public DnsPrefetcher() {
        executor = Executors.newScheduledThreadPool(2);
        try {
            // refreshTask is a field initializer, so it is already assigned when the constructor
            // body runs. The first run comes after 30 s, then one every 30 s.
            executor.scheduleAtFixedRate(refreshTask, 30000, 30000, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException exp) {
            // If the pool refuses the schedule, the instance still exists but no refresh ever
            // runs.
            return;
        }
    }

    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // Iterating a ConcurrentHashMap key set is weakly consistent, so puts by tasks running
            // during the loop do not throw.
            for (String host : ((AbstractMap<String, InetAddress>) addressMap).keySet()) {
                if (!TextUtils.isEmpty(host)) {
                    host = host.toLowerCase();
                    // Resolves share the pool with the periodic refresh, so at most two of them
                    // run at once.
                    executor.execute(new ResolveTask(host));
                }
            }
        }
    };

    public InetAddress getCachedAddress(String hostname) {

        if (TextUtils.isEmpty(hostname)) {
            return null;
        }

        return addressMap.get(hostname.toLowerCase());
    }

    public class ResolveTask implements Runnable {

        public String host;

        public ResolveTask(String host) {
            this.host = host;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(host)) {

                int maxFailPerIp = 3;
                InetAddress address = null;

                // Up to three attempts, and the first success breaks out. If all three throw,
                // address stays null and nothing is stored.
                for (int i = 0; i < maxFailPerIp; i++) {
                    try {
                        address = InetAddress.getByName(host);
                        break;
                    } catch (Exception exp) {
                        continue;
                    }
                }
                if (address != null) {
                    addressMap.put(host, address);
                    String ip = address.getHostAddress();
                }

            }

        }
    }
}
