package app.core.common.util;

import app.common.helper.AppUtils;

/**
 * Feature switches read from the cloud config. Each keeps its default unless the config changes it.
 */
public class FeatureSwitch {

    /**
     * True when the cloud config ("login_ab" section, "facebook_disable" 1) hides Facebook from the
     * social account screens; 0, the default, keeps it.
     */
    public static boolean isFacebookDisabled() {
        return 1 == AppUtils.getConfigInt("login_ab", "facebook_disable", 0);
    }

    /**
     * True while the cloud config's "marquee" section has "is_show" 1, its default when unset; any
     * other value turns the room marquee off.
     */
    public static boolean isMarqueeEnabled() {
        return 1 == AppUtils.getConfigInt("marquee", "is_show", 1);
    }
}
