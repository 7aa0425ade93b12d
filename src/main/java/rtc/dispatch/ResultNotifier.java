/*
 * Runnable that reports result 0 to an LVResultCallback1 when run. There is no null check, so the
 * callback must be non-null.
 */
package rtc.dispatch;

import com.lanvitor.rtc.callback.LVResultCallback1;

public final class ResultNotifier implements Runnable {
    public final LVResultCallback1 callback;

    @Override
    public final void run() {
        callback.onResult(0);
    }

    public ResultNotifier(LVResultCallback1 callback) {
        super();
        this.callback = callback;
    }
}
