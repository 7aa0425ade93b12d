/*
 * Click handler that closes the host check screen by finishing its activity.
 */
package app.hostcheck;

import android.app.Activity;
import android.view.View;

import com.app.http.check.HostCheckActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CloseClickListener implements View.OnClickListener {
    public final HostCheckActivity activity;

    @Override
    public final void onClick(View v) {
        Activity this$0 = this.activity;
        int restoreResult = HostCheckActivity.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Nothing is saved or reported before the screen finishes.
        this$0.finish();
    }

    public CloseClickListener(HostCheckActivity activity) {
        this.activity = activity;
    }
}
