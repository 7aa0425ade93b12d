/*
 * Process-wide cache of entries, each keyed by a combined host-and-IP string and holding a ttl and
 * the source type of the address. The single instance is created lazily and is shared through
 * getInstance.
 */
package com.app.network.dns;

import app.common.helper.CommonHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IPStatusCache {

    public enum IP_TYPE {
        IP_LOCAL_CACHE,
        IP_SYSTEM,
        IP_GA,
        IP_GOOGLE_HTTP_DNS,
        UNKNOWN;

        /**
         * UNKNOWN, and any value not listed, prints as Other.
         */
        @Override
        public String toString() {
            switch (this) {
                case IP_LOCAL_CACHE:
                    return "Local";
                case IP_SYSTEM:
                    return "System";
                case IP_GA:
                    return "GA";
                case IP_GOOGLE_HTTP_DNS:
                    return "Http Dns";
                default:
                    return "Other";

            }

        }
    }

    public static class CacheEntry {

        public int ttl;

        public IP_TYPE ipType;

    }

    /**
     * Lookups need no external lock; creating or counting an entry locks on this map.
     */
    public Map<String, CacheEntry> cacheMap = new ConcurrentHashMap<>();

    public static volatile IPStatusCache instance;

    public static IPStatusCache getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (null == instance) {
            synchronized (IPStatusCache.class){
                if (null == instance) {
                    instance = new IPStatusCache();
                }
            }
        }
        return instance;
    }

    public final String buildCacheKey(String host, String ip) {
        return CommonHelper.concat2b(host, ip);
    }

}
