/*
 * Adapts a feed.ResultCallback to this package's ResultCallback, passing each onResult event and
 * data unchanged to onEvent and dropping them when target is null.
 */
package app.recharge;


public class ResultDispatcher implements feed.ResultCallback {

	public final ResultCallback target;

	public ResultDispatcher(ResultCallback cb) {
		target = cb;
	}

	@Override
	public void onResult(int event, Object data) {
		if (target != null)
			target.onEvent(event, data);
	}

}
