package base.app.config;

import android.text.TextUtils;

/**
 * AppsFlyer settings. No dev key ships with this build, so appsFlyerKey stays "" until one is
 * set: AppsFlyer is then neither started nor handed install broadcasts.
 */
public class BatchConfig {

    public static String appsFlyerKey = "";

    private static final BatchConfig INSTANCE = new BatchConfig();

    public static BatchConfig getInstance() {
        return INSTANCE;
    }

    /** AppsFlyer is started only with a dev key. */
    public boolean isAppsFlyerEnabled() {
        return !TextUtils.isEmpty(appsFlyerKey);
    }

    /** The SDK takes install broadcasts only once it can be started. */
    public boolean isSdkAvailable() {
        return isAppsFlyerEnabled();
    }
}
