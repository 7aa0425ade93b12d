package app.recharge;

import feed.ResultCallback;

/**
 * Passes each event's state and payload unchanged to the listener. A null target drops them.
 */
public class CallbackForwarderTwo implements ResultCallback {
    public final PayRequestListener target;

    public CallbackForwarderTwo(PayRequestListener target) {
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
