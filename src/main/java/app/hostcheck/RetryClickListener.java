package app.hostcheck;

import android.view.View;
import android.widget.TextView;

import com.app.http.check.HostCheckActivity;
import com.app.http.check.R;
import com.torrovex.push.common.utils.PushReportUtil;

import kotlin.jvm.internal.Intrinsics;

public final class RetryClickListener implements View.OnClickListener {
    public final HostCheckActivity activity;

    @Override
    public final void onClick(View v) {
        HostCheckActivity this$0 = activity;
        int restoreResult = HostCheckActivity.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int i = R.id.btnCheck;
        ((TextView) this$0.findViewById(i)).setEnabled(false);
        // The check is handed to PushReportUtil.startThread instead of running inside the click
        // handler.
        PushReportUtil.startThread(false, false, null, null, 0, new RunCheckLambda(this$0), 31);
    }

    public RetryClickListener(HostCheckActivity activity) {
        this.activity = activity;
    }
}
