package app.recharge;

import feed.ResultCallback;

/**
 * Relays every state and payload unchanged to the listener. A null target discards the event.
 */
public class CallbackForwarderFive implements ResultCallback {
    public final PayRequestListener target;

    public CallbackForwarderFive(PayRequestListener target) {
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
