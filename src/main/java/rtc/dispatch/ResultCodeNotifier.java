/*
 * Runnable that passes a captured result code to an LVResultCallback1 when run. The callback is
 * used without a null check, so it must be non-null.
 */
package rtc.dispatch;

import com.lanvitor.rtc.callback.LVResultCallback1;

public final class ResultCodeNotifier implements Runnable {
    public final LVResultCallback1 callback;
    public final int resultCode;

    @Override
    public final void run() {
        callback.onResult(resultCode);
    }

    public ResultCodeNotifier(LVResultCallback1 callback, int resultCode) {
        super();
        this.callback = callback;
        this.resultCode = resultCode;
    }
}
