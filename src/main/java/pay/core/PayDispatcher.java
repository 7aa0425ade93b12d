/*
 * Forwards activity results to a PayProcessManager and marks a given payment context initialized,
 * reporting to the error callback when the context or manager is null.
 */
package pay.core;

import android.content.Intent;

import pay.callback.PayHelperMarker;
import pay.core.process.PayContextFlags;
import pay.core.process.PayProcessManager;

public class PayDispatcher {
    public final PayHelperMarker callback;
    public PayProcessManager manager;

    public PayDispatcher(PayContextFlags contextFlags, PayProcessManager manager, PayHelperMarker callback) {
        this.manager = manager;
        this.callback = callback;

        // The early return means a null context is the only case that reaches the error report
        // below.
        if (contextFlags != null) {
            contextFlags.initialized = true;
            return;
        }
        if (callback != null) {
            callback.onError(130000, 2310001, "paycontenxt is null");
        }
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
        // With no manager, the result is dropped and only reported.
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        if (callback != null) {
            callback.onError(130000, 2310002, "onActivityResult error :basePayProcessMgr is null");
        }
    }
}
