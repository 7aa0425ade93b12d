/*
 * Passes each feed.ResultCallback result on to the app.recharge.ResultCallback target's onEvent
 * unchanged; with a null target nothing is delivered.
 */
package app.recharge;

import feed.ResultCallback;

public class CallbackForwarderFour implements ResultCallback {
    public final app.recharge.ResultCallback target;

    public CallbackForwarderFour(app.recharge.ResultCallback target) {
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
