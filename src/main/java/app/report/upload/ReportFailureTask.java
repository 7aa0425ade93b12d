/*
 * Runs on the main thread after a failed submission. It clears the activity's loading state and
 * shows a short failure toast. It returns early when the picker's listener is null or is a
 * destroyed activity, so no view is touched on a dead screen. The listener must be a ReportAct,
 * because it is cast without a check.
 */
package app.report.upload;

import android.widget.Toast;

import com.app.report.ReportAct;
import com.nujoom.live.R;

import app.toast.ToastUtils;

public class ReportFailureTask implements Runnable {
    public final ReportImagePicker helper;

    public ReportFailureTask(ReportImagePicker reportImagePicker) {
        this.helper = reportImagePicker;
    }

    @Override
    public void run() {
        if (ReportImagePicker.isListenerGone(this.helper)) {
            return;
        }
        ((ReportAct) this.helper.listener).setLoading(false);
        ReportAct reportAct = (ReportAct) this.helper.listener;
        ToastUtils.showResToast(reportAct, R.string.report_pic_failed, Toast.LENGTH_SHORT);
    }
}
