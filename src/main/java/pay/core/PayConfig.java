package pay.core;

import android.app.Activity;

import pay.callback.PayEventListener;
import pay.callback.PayHelperMarker;
import pay.callback.PaymentStatusCallback;
import pay.core.process.PayContextFlags;
import pay.core.process.PayProcessManager;

public class PayConfig {
    // Payment Manager
    public PayProcessManager payManager;

    // Payment result Callback
    public PaymentStatusCallback statusCallback;

    public String orderInfo;

    // Server response callback
    public PayEventListener serverCallback;

    // Is Debug mode or not
    public boolean debug;

    // Payment context
    public PayContextFlags payContext;
    public Activity activity;
    // Payment callback dispatcher
    public PayDispatcher dispatcher;
    // Error callback
    public PayHelperMarker errorCallback;

    /**
     * Each config gets its own PayContextFlags, so flags are never shared between configs unless
     * payContext is reassigned.
     */
    public PayConfig(Activity activity) {
        this.activity = activity;
        payContext = new PayContextFlags();
    }
}
