/*
 * Takes a follow-user outcome as a Boolean and a ServerReturnCode and posts it to the presenter's
 * handler. It carries the presenter, the user id and an optional caller callback for
 * FollowUserNotifier.
 */
package app.follow.user;

import androidx.core.util.Consumer;

import com.app.audio.common.follow.user.FollowUserPresenter;
import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

public class FollowUserBiConsumer implements BiConsumer {
	public final FollowUserPresenter presenter;
	public final String userId;
	public final Consumer callback;

	public FollowUserBiConsumer(FollowUserPresenter presenter, String userId, Consumer callback) {
		this.presenter = presenter;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	public void accept(Object in0, Object in1) {
		final Boolean succeeded = (Boolean) in0;
		final ServerReturnCode code = (ServerReturnCode) in1;

		// The callbacks fire later on the handler's thread, not within accept.
		presenter.handler.post(new FollowUserNotifier(this, succeeded, code));
	}
}
