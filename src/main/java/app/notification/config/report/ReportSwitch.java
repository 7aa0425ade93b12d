package app.notification.config.report;

import app.common.helper.AppUtils;

/**
 * Whether a push token the FCM service hands over anew is reported to the server, read from the
 * cloud config.
 */
public class ReportSwitch {

    /**
     * True while the cloud config's "push" section has "token_report" 1, its default when unset, as
     * the other token reports go out unconditionally; any other value keeps new tokens unreported.
     */
    public static boolean isEnabled() {
        return 1 == AppUtils.getConfigInt("push", "token_report", 1);
    }
}
