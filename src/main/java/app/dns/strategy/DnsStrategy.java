/*
 * Base of a chain-of-responsibility DNS resolver: each subclass supplies query and an IP type.
 * resolve records the query's results in IPStatusCache and filters out addresses that reached the
 * failure limit. When nothing usable remains, it passes the hostname to next. The blacklist list
 * is shared across the whole chain, so after a failed chain it holds every address any strategy
 * returned.
 */
package app.dns.strategy;

import com.app.network.dns.IPStatusCache;

import app.network.NetworkConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * DNS 解析策略
 */
public abstract class DnsStrategy {

    /**
     * 不走 Google HTTP DNS、始终走系统 DNS 的域名
     */
    public static final List<String> bypassHosts = new ArrayList<>();
    static {
        // Hosts listed here go to system DNS even when it is disabled, and GoogleHttpStrategy
        // skips them.
        bypassHosts.add("dns.google.com");
    }

    /**
     * Null ends the chain. resolve then returns null when this strategy has no usable address.
     */
    public DnsStrategy next;

    /**
     * @param blacklist 收集所有解析到的 ip
     */
    public final List<InetAddress> resolve(String hostname, List<InetAddress> blacklist) {

        List<InetAddress> addresses = query(hostname);

        if (addresses != null) {
            IPStatusCache.IP_TYPE iptype = getIpType();

            // Each returned address gets an entry keyed by hostname and IP. An existing entry
            // keeps its state but has its type overwritten, so the last strategy to return an
            // address sets its type.
            for (InetAddress address : addresses) {
                iptype.toString();
                address.getHostAddress();
                IPStatusCache ips = IPStatusCache.getInstance();
                String ip = address.getHostAddress();
                Map<String, IPStatusCache.CacheEntry> map = ips.cacheMap;
                String key = ips.buildCacheKey(hostname, ip);
                // Locking the shared map makes the get-then-put atomic, so two threads cannot
                // create separate entries for one key.
                synchronized (map) {
                    IPStatusCache.CacheEntry entry = map.get(key);
                    if (entry == null) {
                        entry = new IPStatusCache.CacheEntry();
                        map.put(key, entry);
                    }
                    entry.ipType = iptype;
                }
                // Added before filtering, so failing addresses still reach the caller's list.
                blacklist.add(address);
            }
        }

        /** 跳过已失败的 ip 黑名单里的 */
        if (addresses != null) {
            // Works on a copy because the query result may be fixed-size, for example from
            // Arrays.asList, where removal would throw.
            List<InetAddress> remaining = new ArrayList<>(addresses);
            for (int i = addresses.size() - 1; i >= 0; i--) {
                boolean add = true;
                InetAddress address = remaining.get(i);
                IPStatusCache ips = IPStatusCache.getInstance();

                String ip = address.getHostAddress();
                Map<String, IPStatusCache.CacheEntry> map = ips.cacheMap;
                String key = ips.buildCacheKey(hostname, ip);
                if (map.containsKey(key)) {
                    IPStatusCache.CacheEntry entry = map.get(key);
                    if (entry != null) {
                        int ttl = entry.ttl;
                        int maxFailPerIp = NetworkConfig.getMaxFailPerIp();
                        // With a limit of 3, an entry whose ttl is 3 or more drops the address,
                        // while a ttl of 2 keeps it.
                        if (ttl >= maxFailPerIp) {
                            add = false;
                        }
                    }
                }

                if (!add) {
                    remaining.remove(address);
                }
            }
            addresses = remaining;
        }

        if (addresses != null) {
            // An empty list, whether from the query or after filtering, is treated the same as no
            // answer.
            if (addresses.size() == 0) {
                addresses = null;
            }
        }

        /** 本策略没有可用 ip, 交给下一个策略 */
        if (addresses == null && next != null) {
            addresses = next.resolve(hostname, blacklist);
            return addresses;
        }

        return addresses;
    }

    /**
     * IP(DNS) 的类型
     */
    public abstract IPStatusCache.IP_TYPE getIpType();

    /**
     * DNS 解析
     */
    public abstract List<InetAddress> query(String hostname);
}
