/*
 * Supplies the local DNS expiry to the network config, read from cloud config with a default of
 * 7200 seconds (2 × 60 × 60, two hours).
 */
package app.startup.task;

import app.common.helper.AppUtils;
import app.network.NetworkConfig;

public class LocalDnsConfig implements NetworkConfig.ConfigProvider {
    public LocalDnsConfig(NetworkProbeTask task) {
    }

    @Override
    public long getExpireSeconds() {
        return AppUtils.getConfigInt("network_http2", "local_dns_expire", 2 * 60 * 60);
    }
}
