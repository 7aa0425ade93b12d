/*
 * Delivers a final pay result to the PayManager's order listener with true as the second argument,
 * and does nothing if no listener is set.
 */
package app.google.pay;

import app.recharge.callback.PayResultCallback;

public class SettleTask implements Runnable {

    public final PayManager processor;
    public final boolean success;
    public final String message;

    public SettleTask(PayManager processor, boolean success, String message) {
        this.processor = processor;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        // The listener is read when the task runs, not when it is built.
        PayResultCallback listener = processor.orderListener;
        if (null == listener) {
            return;
        }

        listener.onPayResult(success, true, message);
    }
}
