/*
 * Runs on the main thread after a successful submission. Unless the listener is gone, it ends
 * loading, shows a short success toast, sets the result and finishes the activity.
 */
package app.report.upload;

import android.widget.Toast;

import com.app.report.ReportAct;
import com.nujoom.live.R;

import app.toast.ToastUtils;

public class ReportSuccessTask implements Runnable {
    public final ReportImagePicker helper;

    public ReportSuccessTask(ReportImagePicker reportImagePicker) {
        this.helper = reportImagePicker;
    }

    @Override
    public void run() {
        if (ReportImagePicker.isListenerGone(this.helper)) {
            return;
        }
        ((ReportAct) this.helper.listener).setLoading(false);
        ReportAct reportAct = (ReportAct) this.helper.listener;
        ToastUtils.showResToast(reportAct, R.string.report_pic_success, Toast.LENGTH_SHORT);
        // -1 is Activity.RESULT_OK, so the screen that launched the report receives a success
        // result.
        reportAct.setResult(-1);
        reportAct.finish();
    }
}
