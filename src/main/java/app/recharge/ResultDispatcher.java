package app.recharge;

import app.core.task.callback.TaskCallback;

/**
 * Passes each task result on to the callback, or drops it when none is set.
 */
public class ResultDispatcher implements TaskCallback {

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
