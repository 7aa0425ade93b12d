package app.recharge;

import feed.ResultCallback;

/**
 * Passes every ResultCallback event unchanged to the listener. With a null target, events are
 * dropped.
 */
public class CallbackForwarderOne implements ResultCallback {
    public final PayRequestListener target;

    public CallbackForwarderOne(PayRequestListener target) {
        this.target = target;
    }

    @Override
    public void onResult(int state, Object event)
    {
        PayRequestListener t = target;
        if (t != null) {
            t.onResult(state, event);
        }
    }
}
