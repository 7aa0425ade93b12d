/*
 * Relays every onResult call to onEvent on the app.recharge.ResultCallback target, skipping
 * delivery when that target is null.
 */
package app.recharge;

import feed.ResultCallback;

public class CallbackForwarderTwo implements ResultCallback {
    public final app.recharge.ResultCallback target;

    public CallbackForwarderTwo(app.recharge.ResultCallback target) {
        this.target = target;
    }

    @Override
    public void onResult(int state, Object event)
    {
        app.recharge.ResultCallback t = target;
        if (t != null) {
            t.onEvent(state, event);
        }
    }
}
