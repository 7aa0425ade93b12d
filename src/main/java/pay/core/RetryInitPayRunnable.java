/*
 * Runnable with the same behavior as InitPayRunnable: it calls the config's
 * PayProcessManager.initPay with the config's activity and debug flag.
 */
package pay.core;

import pay.core.process.PayProcessManager;

public class RetryInitPayRunnable implements Runnable {
    public final PayConfig payParams;

    public RetryInitPayRunnable(PayConfig payConfig) {
        payParams = payConfig;
    }

    @Override
    public void run() {

        // init payment service
        PayProcessManager payProcessManager = payParams.payManager;
        payProcessManager.initPay(payParams.activity, payParams.debug);

    }
}
