/*
 * Marks the log upload as done on the host check screen: it adds an "upload finish." line to the
 * log and relabels the check button.
 */
package app.hostcheck;

import android.widget.TextView;

import com.app.http.check.HostCheckActivity;
import com.app.http.check.R;

import kotlin.jvm.internal.Intrinsics;

public final class UploadFinishTask implements Runnable {
    public final HostCheckActivity activity;

    @Override
    public final void run() {
        HostCheckActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String str = "upload finish.";

        int restoreResult = HostCheckActivity.DEFAULT_STATUS;
        this$0.showMessage(str);
        
        

        // Only the label changes here. The button's enabled state stays as it was, unlike
        // ResetButtonTask, which also enables it again.
        TextView textView = (TextView) this$0.findViewById(R.id.btnCheck);
        String finishMessage = this$0.getString(R.string.host_check_upload_finish);
        textView.setText(finishMessage);
    }

    public UploadFinishTask(HostCheckActivity activity) {
        this.activity = activity;
    }
}
