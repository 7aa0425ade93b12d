/*
 * Restores the check button after a run: it sets the label to the upload-log string and enables
 * the button again, undoing RetryClickListener's disabling.
 */
package app.hostcheck;

import android.widget.TextView;

import com.app.http.check.HostCheckActivity;
import com.app.http.check.R;

import kotlin.jvm.internal.Intrinsics;

public final class ResetButtonTask implements Runnable {
    public final HostCheckActivity activity;

    @Override
    public final void run() {
        HostCheckActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        
        String str = this$0.getString(R.string.host_check_upload_log);
        int i = R.id.btnCheck;
        // This changes views, so the task must run on Android's main thread.
        TextView textView = (TextView) this$0.findViewById(i);
        textView.setText(str);
        
        ((TextView) this$0.findViewById(i)).setEnabled(true);
    }

    public ResetButtonTask(HostCheckActivity activity) {
        this.activity = activity;
    }
}
