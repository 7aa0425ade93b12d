/*
 * Keeps the report activity for a reason-list callback and adds no behavior beyond holding that
 * reference.
 */
package app.report;

import com.app.report.ReportAct;
import com.app.report.ReportReasonList;

public class ReportActCallback implements ReportReasonList.ReasonListCallback {
    public final ReportAct activity;

    public ReportActCallback(ReportAct reportAct) {
        this.activity = reportAct;
    }

}
