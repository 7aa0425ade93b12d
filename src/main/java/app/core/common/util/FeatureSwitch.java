package app.core.common.util;

import app.common.helper.AppUtils;

/**
 * Feature switches read from the cloud config. Each is off unless the config turns it on.
 */
public class FeatureSwitch {

    /**
     * True when the cloud config ("login_ab" section, "facebook_disable" 1) hides Facebook from the
     * social account screens; 0, the default, keeps it.
     */
    public static boolean isFacebookDisabled() {
        return 1 == AppUtils.getConfigInt("login_ab", "facebook_disable", 0);
    }
}
