/*
 * Runnable that starts payment setup by passing the config's activity and debug flag to the
 * config's PayProcessManager.initPay, on whatever thread runs it.
 */
package pay.core;

import pay.core.process.PayProcessManager;

public class InitPayRunnable implements Runnable {
    public final PayConfig payParams;

    public InitPayRunnable(PayConfig payConfig) {
        payParams = payConfig;
    }

    @Override
    public void run() {

        // init payment service
        PayProcessManager payProcessManager = payParams.payManager;
        payProcessManager.initPay(payParams.activity, payParams.debug);

    }
}
