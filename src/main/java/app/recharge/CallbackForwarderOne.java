/*
 * Bridges the two callback types by calling target.onEvent with the same state and event, or doing
 * nothing when target is null.
 */
package app.recharge;

import feed.ResultCallback;

public class CallbackForwarderOne implements ResultCallback {
    public final app.recharge.ResultCallback target;

    public CallbackForwarderOne(app.recharge.ResultCallback target) {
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
