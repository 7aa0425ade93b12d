package app.core.base.stats;

import app.report3.BatchReportBuilder;
import app.report3.ReportBuilder;

/**
 * Reports of the settings page.
 */
public class EventReporter {

    /**
     * The logout item was tapped, before the user confirms; the logout itself is reported by
     * RecordManager.reportLogout.
     */
    public static void reportLogout(String uid) {
        ReportBuilder report = BatchReportBuilder.create("kewl_user_logout_click");
        report.putString("uid", uid);
        report.send();
    }
}
