/*
 * Keeps a reference to the reason list for the reason adapter's listener interface and declares no
 * listener behavior of its own.
 */
package app.report;

import com.app.report.ReportReasonAdapter;
import com.app.report.ReportReasonList;

public class ReportReasonAdapterCallback implements ReportReasonAdapter.ReasonListener {
    public final ReportReasonList reasonList;

    public ReportReasonAdapterCallback(ReportReasonList reportReasonList) {
        this.reasonList = reportReasonList;
    }

}
