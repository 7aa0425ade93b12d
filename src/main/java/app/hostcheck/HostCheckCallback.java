/*
 * Handles the first check-list fetch on the host check screen. A host group in the reply starts
 * the checks; otherwise the screen reports the failure and falls back to HostCheckManager's own
 * fetch.
 */
package app.hostcheck;

import com.app.http.check.HostCheckActivity;

import feed.ResultCallback;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HostCheckCallback implements ResultCallback {
    public final HostCheckActivity activity;

    @Override
    public final void onResult(int result, Object data) {
        HostCheckActivity this$0 = this.activity;
        int restoreResult = HostCheckActivity.DEFAULT_STATUS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showMessage(Intrinsics.stringPlus("fetchCheckList-checkHostUrl reuslt: ", result));
        // Success needs result 1 and HostCheckGroup data. Any other reply, including result 1 with
        // other data, goes to the fallback.
        if (result == 1 && data != null) {
            
            if (data instanceof HostCheckGroup) {
                this$0.startCheck(((HostCheckGroup) data).getHosts());
                return;
            }
        }
        AppUtils.getHostContext();
        

        // Without a network connection, only a message is shown and no retry is made.
        if (!AppUtils.isNetworkConnected()) {
            this$0.showMessage("Network unavailable!!!");
        } else {
            this$0.showMessage("fetchCheckList-checkHostUrl fail!! use HostCheckManager.fetchCheckList");
            // The fallback fetch is skipped once the activity is finishing, so no result handler
            // is created for a closing screen.
            if (!this$0.isFinishing()) {
                HostCheckResultHandler handler = new HostCheckResultHandler(this$0);
                HostCheckManager manager = HostCheckManager.INSTANCE;
                manager.fetchCheckList(handler);
            }
        }
    }

    public HostCheckCallback(HostCheckActivity activity) {
        this.activity = activity;
    }
}
