/*
 * Adapts feed.ResultCallback to app.recharge.ResultCallback by passing each state and event to
 * target.onEvent; a null target drops the event.
 */
package app.recharge;

import feed.ResultCallback;

public class CallbackForwarderFive implements ResultCallback {
    public final app.recharge.ResultCallback target;

    public CallbackForwarderFive(app.recharge.ResultCallback target) {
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
