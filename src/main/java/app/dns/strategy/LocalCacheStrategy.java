/*
 * Answers from DnsCache when local DNS is enabled. It returns the one cached address for the
 * lowercased hostname if the entry is younger than the configured expiry, and removes the entry
 * otherwise. The expiry comes from LocalDnsConfig and defaults to 7200 seconds when no provider is
 * set.
 */
package app.dns.strategy;

import android.text.TextUtils;

import com.app.network.dns.IPStatusCache;

import app.dns.DnsCache;
import app.network.NetworkConfig;
import app.startup.task.LocalDnsConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class LocalCacheStrategy extends DnsStrategy {

    @Override
    public IPStatusCache.IP_TYPE getIpType() {
        return IPStatusCache.IP_TYPE.IP_LOCAL_CACHE;
    }

    @Override
    public List<InetAddress> query(String hostname) {
        List<InetAddress> addresses = null;
        boolean allowLocalDns = NetworkConfig.isLocalDnsEnabled();
        if (allowLocalDns) {
            NetworkConfig.notifyChannel("NETWORK_KEY_POINT lookup from dns local cache. hostname : " + hostname);
            DnsCache cache = DnsCache.getInstance();
            InetAddress addr = null;

            String key = hostname;
            if (!TextUtils.isEmpty(key)) {
                key = key.toLowerCase();
                Map<String, DnsCache.Entry> map = cache.entries;
                if (map.containsKey(key)) {
                    DnsCache.Entry entry = map.get(key);
                    if (entry != null) {
                        long cachedTime = entry.time;
                        long now = System.nanoTime();
                        // Both stamps come from System.nanoTime, so elapsed is in nanoseconds.
                        long elapsed = now - cachedTime;
                        NetworkConfig.ConfigProvider provider = NetworkConfig.provider;
                        long expireSeconds = provider == null ? 7200L : ((LocalDnsConfig) provider).getExpireSeconds();
                        // With an expiry of 7200 s, the limit is 7,200,000,000,000 ns. An entry
                        // 7201 s old fails this check and is removed, while one 10 s old is used.
                        if (elapsed <= TimeUnit.SECONDS.toNanos(expireSeconds)) {
                            addr = entry.address;
                        } else {
                            map.remove(key);
                        }
                    }
                }
            }

            String ip = null;
            if (addr != null) {
                ip = addr.getHostAddress();
            }
            if (ip != null) {
                try {
                    // The cached value is an IP literal, so getAllByName only parses it and makes
                    // no network lookup. The result is a fixed-size list.
                    addresses = Arrays.asList(InetAddress.getAllByName(ip));
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
            }
        }

        return addresses;
    }
}
