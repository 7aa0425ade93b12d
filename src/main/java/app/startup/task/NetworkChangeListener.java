/*
 * Reacts to a network type change. It bumps the network config group counter, empties the DNS, IP
 * status and protocol caches, notifies the network channel, and may then start a host data check.
 * The check runs only when none is in progress, the manager is ready, and the current network is
 * available and not yet checked for its kind, Wi-Fi or other. If a check is already running, it
 * only sets the recheck request.
 */
package app.startup.task;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.network.dns.IPStatusCache;
import com.ralviria.recordlib.service.util.NetworkMonitor;

import app.core.base.protocol.ProtocolCache;
import app.dns.DnsCache;
import app.hostcheck.HostCheckManager;
import app.network.NetworkConfig;

import java.util.Iterator;
import java.util.Map;

public final class NetworkChangeListener implements NetworkMonitor.OnNetworkTypeChangeListener {
    /**
     * Single shared instance; the listener holds no state of its own.
     */
    public static final NetworkChangeListener INSTANCE = new NetworkChangeListener();

    @Override
    public void onNetworkTypeChange() {
        String tag = NetworkProbeTask.tag;
        // Static counter in NetworkConfig, incremented once per change.
        NetworkConfig.group++;
        DnsCache dnsCache = DnsCache.getInstance();
        Iterator<Map.Entry<String, DnsCache.Entry>> iterator = dnsCache.entries.entrySet().iterator();
        // Records are marked invalid before the map is cleared, so code still holding an entry
        // sees it as stale.
        while (iterator.hasNext()) {
            iterator.next().getValue().valid = false;
        }
        dnsCache.entries.clear();
        // The IP status and protocol maps are cleared too, so results from the previous network
        // are not reused.
        IPStatusCache.getInstance().cacheMap.clear();
        ProtocolCache.getInstance().protocols.clear();
        NetworkConfig.notifyChannel("NETWORK_KEY_POINT 网络类型改变");
        checkDataOnConnectivity();
    }

    private void checkDataOnConnectivity() {
        HostCheckManager manager = HostCheckManager.instance;
        // When inProgress is already set, the whole check is skipped, but the flag is still
        // cleared at the end.
        if (!HostCheckManager.inProgress) {
            manager.log("CONNECTIVITY_ACTION!!!");
            if (!manager.isReady()) {
                return;
            }
            NetworkInfo info = NetworkMonitor.getNetworkInfo();
            if (info != null && info.isAvailable()) {
                // Wi-Fi and every other available type are tracked by separate checked flags.
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    if (!HostCheckManager.wifiChecked) {
                        manager.log("startHostDataCheckBg for connectivity");
                        // While a check is running, a recheck is requested instead of starting a
                        // second check.
                        if (HostCheckManager.running.get()) {
                            HostCheckManager.recheckRequested.set(true);
                        } else {
                            manager.startCheck();
                        }
                    }
                } else if (!HostCheckManager.mobileChecked) {
                    manager.log("startHostDataCheckBg for connectivity");
                    if (HostCheckManager.running.get()) {
                        HostCheckManager.recheckRequested.set(true);
                    } else {
                        manager.startCheck();
                    }
                }
            }
        }
        // Reached on every path except the early return when the manager is not ready, which
        // leaves inProgress as it was.
        HostCheckManager.inProgress = false;
    }
}
