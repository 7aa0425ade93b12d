/*
 * Relays every onResult call from the feed callback interface to target.onEvent with identical
 * arguments, and ignores calls when target is null.
 */
package app.recharge;


public class ResultRelay implements feed.ResultCallback {

	public final ResultCallback target;

	public ResultRelay(ResultCallback cb) {
		target = cb;
	}

	@Override
	public void onResult(int event, Object data) {
		if (target != null)
			target.onEvent(event, data);
	}

}
