package app.recharge;

import feed.ResultCallback;

/**
 * Passes each ResultCallback event on to the listener unchanged. A null target ignores events.
 */
public class CallbackForwarderFour implements ResultCallback {
    public final PayRequestListener target;

    public CallbackForwarderFour(PayRequestListener target) {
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
