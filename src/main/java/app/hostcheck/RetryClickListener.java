package app.hostcheck;

import android.view.View;
import android.widget.TextView;

import com.app.http.check.HostCheckActivity;
import com.app.http.check.R;

import kotlin.concurrent.ThreadsKt;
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
        // The check runs on a new thread (Kotlin's thread() with its defaults) instead of inside
        // the click handler.
        ThreadsKt.thread(true, false, null, null, -1, new RunCheckLambda(this$0));
    }

    public RetryClickListener(HostCheckActivity activity) {
        this.activity = activity;
    }
}
