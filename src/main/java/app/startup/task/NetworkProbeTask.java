package app.startup.task;

import com.ralviria.recordlib.service.util.NetworkMonitor;

import app.hostcheck.HostCheckManager;
import app.network.NetworkConfig;

/**
 * Start-up task of the network layer: installs the DNS config provider and starts listening for
 * network type changes, which drop the network caches (NetworkChangeListener).
 */
public class NetworkProbeTask extends BaseTask {

    public static final String tag = "NetworkProbeTask";

    /**
     * mode is not used. Only type is kept.
     */
    public NetworkProbeTask(int mode, int type) {
        this.type = type;
    }

    @Override
    public String getName() {
        return tag;
    }

    @Override
    public void initAfterColdBoot() {
        NetworkConfig.provider = new LocalDnsConfig(this);
        NetworkMonitor.addOnNetworkTypeChangeListener(NetworkChangeListener.INSTANCE);
        HostCheckManager.INSTANCE.init();
    }

    @Override
    public void initAfterUserAuthorize() {
    }
}
