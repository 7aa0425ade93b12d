/*
 * Takes a follow-room outcome as a Boolean and a ServerReturnCode and posts it to the presenter's
 * handler. It carries the presenter, the room id and an optional caller callback for
 * FollowRoomNotifier to read.
 */
package app.follow.room;

import androidx.core.util.Consumer;

import com.app.audio.common.follow.room.FollowRoomPresenter;
import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

public class FollowRoomBiConsumer implements BiConsumer {
	public final FollowRoomPresenter presenter;
	public final String roomId;
	public final Consumer callback;

	public FollowRoomBiConsumer(FollowRoomPresenter presenter, String roomId, Consumer callback) {
		this.presenter = presenter;
		this.roomId = roomId;
		this.callback = callback;
	}

	@Override
	public void accept(Object in0, Object in1) {
		final Boolean succeeded = (Boolean) in0;
		final ServerReturnCode code = (ServerReturnCode) in1;

		// Delivery is deferred: the notifier runs later on the handler's thread, not inside this
		// call.
		presenter.handler.post(new FollowRoomNotifier(this, succeeded, code));
	}
}
