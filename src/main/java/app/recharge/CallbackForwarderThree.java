package app.recharge;

import feed.ResultCallback;

/**
 * Forwards every event as it arrives to the PayRequestListener. When the target is null, nothing
 * is delivered.
 */
public class CallbackForwarderThree implements ResultCallback {
    public final PayRequestListener target;

    public CallbackForwarderThree(PayRequestListener target) {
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
