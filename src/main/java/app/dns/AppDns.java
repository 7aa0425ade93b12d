/*
 * Resolves hostnames for OkHttp through a chain of strategies: local cache, then system DNS, then
 * a GA strategy, then Google's HTTP DNS. Each strategy hands over to the next when it has no
 * usable address. Hosts given as literal IPs skip the chain. All strategies share one blacklist
 * list, which collects every address any of them produced, including those later dropped as
 * failing. When the chain yields nothing, the shared IP status cache and this host's DnsCache
 * entry are cleared. Then either an UnknownHostException is thrown, or the collected addresses are
 * returned as a last resort.
 */
package app.dns;

import android.content.ContentValues;
import android.text.TextUtils;

import app.common.helper.CommonHelper;
import com.app.network.dns.IPStatusCache;

import app.cache.ContentBuilder;
import app.cache.task.EventTracker;
import app.dns.strategy.DnsStrategy;
import app.dns.strategy.GaStrategy;
import app.dns.strategy.GoogleHttpStrategy;
import app.dns.strategy.LocalCacheStrategy;
import app.dns.strategy.SystemStrategy;
import app.net.request.UserAccountManager;
import app.network.NetworkConfig;
import app.report.ReportSettings;
import app.startup.task.LocalDnsConfig;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class AppDns implements Dns {

    public static AppDns instance;
    public DnsStrategy strategy = null;

    public AppDns() {
        // Only the head of the chain is kept in strategy. The others are reached through their
        // next links, so the order set here is the lookup order.
        strategy = new LocalCacheStrategy();
        DnsStrategy ss = new SystemStrategy();
        DnsStrategy gs = new GaStrategy();
        DnsStrategy gh = new GoogleHttpStrategy();

        strategy.next = ss;
        ss.next = gs;
        gs.next = gh;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        /** 直接用 IP 访问 */
        boolean isIP = !TextUtils.isEmpty(hostname) && android.util.Patterns.IP_ADDRESS.matcher(hostname).matches();
        if (isIP) {
            NetworkConfig.notifyChannel("NETWORK_KEY_POINT 直接用 IP 访问的请求, ip : " + hostname);
            return Arrays.asList(InetAddress.getAllByName(hostname));
        }

        // Each strategy adds every address it returned, before failing addresses are filtered out.
        final List<InetAddress> blackList = new ArrayList<>();

        List<InetAddress> addresses = strategy.resolve(hostname, blackList);

        // Non-null only when some strategy has at least one address under the per-IP failure
        // limit.
        if (addresses != null) {
            return addresses;
        }

        NetworkConfig.notifyChannel("NETWORK_KEY_POINT 没有找到合适的 ip, 清理黑名单,清理 cache. hostname : " + hostname);
        // Clears the failure records for all hosts, not only this one.
        IPStatusCache.getInstance().cacheMap.clear();
        DnsCache.getInstance().remove(hostname);

        // Empty means no strategy returned any address, for example because all were disabled or
        // failed.
        if (blackList.isEmpty()) {
            throw new UnknownHostException(CommonHelper.concat2b("Broken system behaviour for dns lookup of ", hostname));
        } else {
            // Every address found was filtered out for failures. The request details and enabled
            // options are gathered for reporting, and the filtered addresses are still returned
            // below.
            NetworkConfig.notifyChannel("NETWORK_KEY_POINT 所有DNS都已在黑名单, hostname : " + hostname);
            NetworkConfig.ConfigProvider provider = NetworkConfig.provider;
            if (provider != null) {
                boolean aolHttp2 = NetworkConfig.isHttp2Enabled();
                boolean allowLocalDns = NetworkConfig.isLocalDnsEnabled();
                boolean allowSystemDns = NetworkConfig.isSystemDnsEnabled();
                boolean allowGa = NetworkConfig.isGaEnabled();
                boolean allowGoogleDns = NetworkConfig.isGoogleDnsEnabled();
                int maxFailPerIp = NetworkConfig.getMaxFailPerIp();
                NetworkConfig.ConfigProvider current = NetworkConfig.provider;
                // Falls back to 7200 seconds when no provider is set, the same default
                // LocalCacheStrategy uses for cache expiry.
                long dnsExpire = current == null ? 7200L : ((LocalDnsConfig) current).getExpireSeconds();
                LocalDnsConfig config = (LocalDnsConfig) provider;
                String reportKey = ReportSettings.key;
                ContentValues values = new ContentValues();
                String hostName = hostname;
                if (TextUtils.isEmpty(hostName)) hostName = "";
                String userId = UserAccountManager.instance.getUserId();
                if (userId == null) userId = "";
                // In these values, ampersands in the user id and hostname become underscores, so
                // "a&b.com" becomes "a_b.com". The builder below stores them unchanged.
                values.put("userid2", !TextUtils.isEmpty(userId) ? userId.replace("&", "_") : userId);
                values.put("hostname", !TextUtils.isEmpty(hostName) ? hostName.replace("&", "_") : hostName);
                values.put("http2", aolHttp2 ? 1 : 0);
                values.put("localdns", allowLocalDns ? 1 : 0);
                values.put("systemdns", allowSystemDns ? 1 : 0);
                values.put("ga", allowGa ? 1 : 0);
                values.put("googledns", allowGoogleDns ? 1 : 0);
                values.put("maxfail", maxFailPerIp);
                values.put("dnsexpire", dnsExpire);

                // The same fields go into an event created for "kewl_network_dns", with each flag
                // stored as 1 or 0.
                ContentBuilder builder = EventTracker.createDefault("kewl_network_dns");
                String trackUserId = UserAccountManager.instance.getUserId();
                builder.putString("userid2", trackUserId == null ? "" : trackUserId);
                builder.putString("hostname", TextUtils.isEmpty(hostname) ? "" : hostname);
                builder.values.put("http2", aolHttp2 ? 1 : 0);
                builder.values.put("localdns", allowLocalDns ? 1 : 0);
                builder.values.put("systemdns", allowSystemDns ? 1 : 0);
                builder.values.put("ga", allowGa ? 1 : 0);
                builder.values.put("googledns", allowGoogleDns ? 1 : 0);
                builder.values.put("maxfail", maxFailPerIp);
                builder.values.put("dnsexpire", dnsExpire);
            }
        }

        // Reached after the report, or when no provider is set. For example, two system-DNS
        // addresses that are both over the failure limit are still handed to OkHttp instead of
        // failing the request.
        return blackList;
    }

}
