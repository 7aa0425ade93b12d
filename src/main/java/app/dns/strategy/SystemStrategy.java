/*
 * Resolves through the platform resolver via OkHttp's Dns.SYSTEM when system DNS is enabled, and
 * always for hosts in bypassHosts. A failed lookup returns null, so the chain moves on.
 */
package app.dns.strategy;

import com.app.network.dns.IPStatusCache;

import app.network.NetworkConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import okhttp3.Dns;

public class SystemStrategy extends DnsStrategy {

    @Override
    public IPStatusCache.IP_TYPE getIpType() {
        return IPStatusCache.IP_TYPE.IP_SYSTEM;
    }

    @Override
    public List<InetAddress> query(String hostname) {
        List<InetAddress> addresses = null;
        boolean allowSystemDns = NetworkConfig.isSystemDnsEnabled();
        boolean inBypass = bypassHosts.contains(hostname);
        if (allowSystemDns || inBypass) {
            NetworkConfig.notifyChannel("NETWORK_KEY_POINT lookup from system dns. hostname : " + hostname);
            /** 直接调用系统 */
            long start = System.nanoTime();
            try {
                // Dns.SYSTEM throws UnknownHostException when nothing resolves. The exception is
                // caught, so addresses stays null.
                addresses = Dns.SYSTEM.lookup(hostname);
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            long used = System.nanoTime() - start;

        }
        return addresses;
    }
}
