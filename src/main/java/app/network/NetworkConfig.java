package app.network;

import com.app.BloodEyeApplication;
import com.ralviria.recordlib.service.util.LogHelper;

import app.common.helper.AppUtils;
import app.crash.PrefsHelper;

/**
 * Switches of the network layer: http/2, the DNS strategies and the per-address failure limit come
 * from the "network_http2" cloud config section; the debug https capture switch from the prefs.
 * provider is set at start-up; group counts network type changes.
 */
public class NetworkConfig {
    private static final String SECTION = "network_http2";

    public interface ConfigProvider {
        /** How long a cached DNS answer stays valid, in seconds. */
        long getExpireSeconds();
    }

    public static ConfigProvider provider;

    public static int group = 0;

    public static boolean isHttp2Enabled() {
        return AppUtils.getConfigBoolean(SECTION, "http2_enabled", true);
    }

    public static boolean isLocalDnsEnabled() {
        return AppUtils.getConfigBoolean(SECTION, "local_dns_enabled", true);
    }

    public static boolean isSystemDnsEnabled() {
        return AppUtils.getConfigBoolean(SECTION, "system_dns_enabled", true);
    }

    public static boolean isGaEnabled() {
        return AppUtils.getConfigBoolean(SECTION, "ga_enabled", false);
    }

    public static boolean isGoogleDnsEnabled() {
        return AppUtils.getConfigBoolean(SECTION, "google_dns_enabled", true);
    }

    /** An address is skipped once it has failed this many times. */
    public static int getMaxFailPerIp() {
        return AppUtils.getConfigInt(SECTION, "max_fail_per_ip", 3);
    }

    /** The debug switch "https_pack_capture" set on the test switch page. */
    public static boolean isHttpsCaptureEnabled() {
        if (BloodEyeApplication.instance == null) {
            return false;
        }
        return PrefsHelper.getInstance(BloodEyeApplication.instance).getBoolean("https_pack_capture", false);
    }

    /** Writes one line to the network log channel. */
    public static void notifyChannel(String msg) {
        LogHelper.d("NetworkConfig", msg);
    }
}
