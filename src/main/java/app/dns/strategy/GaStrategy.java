/*
 * Always answers null, so in the chain it only passes the hostname on to its next strategy and
 * never records IP_GA entries.
 */
package app.dns.strategy;

import com.app.network.dns.IPStatusCache;

import java.net.InetAddress;
import java.util.List;

/**
 * 不做解析的占位策略
 */
public class GaStrategy extends DnsStrategy {

    @Override
    public IPStatusCache.IP_TYPE getIpType() {
        return IPStatusCache.IP_TYPE.IP_GA;
    }

    @Override
    public List<InetAddress> query(String hostname) {
        return null;
    }
}
