/*
 * Forwards each feed.ResultCallback onResult to the wrapped ResultCallback's onEvent with the same
 * event and data, doing nothing if no target was given.
 */
package app.recharge;


public class ResultForwarder implements feed.ResultCallback {

	public final ResultCallback target;

	public ResultForwarder(ResultCallback cb) {
		target = cb;
	}

	@Override
	public void onResult(int event, Object data) {
		if (target != null)
			target.onEvent(event, data);
	}

}
