/*
 * Routes a report submission result to the picker's main-thread handler. Result 1 posts a success
 * task; any other result is logged with its parameter and then posts a failure task. Both branches
 * skip posting when the handler is null.
 */
package app.report;

import android.os.Handler;

import feed.ResultCallback;
import app.report.upload.ReportFailureTask;
import app.report.upload.ReportImagePicker;
import app.report.upload.ReportSuccessTask;

import com.ralviria.recordlib.service.util.LogHelper;

public class UploadResultCallback implements ResultCallback {
    public final ReportImagePicker helper;

    public UploadResultCallback(ReportDraft draft, ReportImagePicker reportImagePicker) {
        this.helper = reportImagePicker;
    }

    @Override
    public void onResult(int result, Object objParam) {
        if (result == 1) {
            ReportImagePicker reportImagePicker = this.helper;
            Handler handler = reportImagePicker.mainHandler;
            if (handler != null) {
                handler.post(new ReportSuccessTask(reportImagePicker));
            }
            return;
        }
        // The log is written on the calling thread before posting, so the failure appears in the
        // log even if the activity is gone when the task runs.
        StringBuilder sb = new StringBuilder();
        sb.append("submit failed result = ");
        sb.append(result);
        sb.append(", objParam = ");
        sb.append(objParam);
        LogHelper.d("TAG", sb.toString());
        ReportImagePicker reportImagePicker = this.helper;
        Handler handler = reportImagePicker.mainHandler;
        if (handler != null) {
            handler.post(new ReportFailureTask(reportImagePicker));
        }
    }
}
