package app.recharge;

import feed.ResultCallback;

/**
 * Forwards every event as it arrives to the app.recharge.ResultCallback. When the target is null, nothing
 * is delivered.
 */
public class CallbackForwarderThree implements ResultCallback {
    public final app.recharge.ResultCallback target;

    public CallbackForwarderThree(app.recharge.ResultCallback target) {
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
