/*
 * Resolves a hostname over Google's JSON DNS API when that option is enabled, unless the host is
 * in bypassHosts. It builds the resolve URL and attaches an AnswerHandler that appends A-record
 * addresses to a new list. The request then runs through RequestQueueManager.
 */
package app.dns.strategy;

import app.common.helper.CommonHelper;
import com.app.common.http.HttpMsg;
import com.app.network.dns.IPStatusCache;

import app.dns.AnswerHandler;
import app.hostcheck.HostUrls;
import app.net.queue.RequestQueueManager;
import app.network.NetworkConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class GoogleHttpStrategy extends DnsStrategy {

    @Override
    public IPStatusCache.IP_TYPE getIpType() {
        return IPStatusCache.IP_TYPE.IP_GOOGLE_HTTP_DNS;
    }

    @Override
    public List<InetAddress> query(String hostname) {
        boolean allowGoogleDns = NetworkConfig.isGoogleDnsEnabled();
        // Bypass hosts, including dns.google.com itself, are left to SystemStrategy.
        if (allowGoogleDns && !bypassHosts.contains(hostname)) {
            NetworkConfig.notifyChannel("NETWORK_KEY_POINT lookup from google http dns. hostname : " + hostname);

            long start = System.nanoTime();
            final List<InetAddress> addresses = new ArrayList<>();

            HttpMsg msg = new HttpMsg(HostUrls.resolveUrl(CommonHelper.concat2b("https://dns.google.com/resolve?name=", hostname)));
            msg.setListener(new AnswerHandler(addresses));

            try {
                RequestQueueManager.execute(msg);
                // Returns the same list the handler appends to. If it is empty, resolve treats it
                // as no answer.
                return addresses;
            } catch (Exception e) {
                // If executing the request throws, the strategy returns null below.
                e.printStackTrace();
            }

            long used = System.nanoTime() - start;


            return null;
        }

        return null;
    }
}
