/*
 * Runs on the presenter's handler and turns a follow outcome into a RoomFollowResult for the
 * owner's room. The result goes to the caller's callback, and on success only to the
 * presenter-wide callback as well.
 */
package app.follow.room;

import com.app.follow.ServerReturnCode;

public class FollowRoomNotifier implements Runnable {
	public final FollowRoomBiConsumer owner;
	public final Boolean succeeded;
	public final ServerReturnCode code;

	public FollowRoomNotifier(FollowRoomBiConsumer owner, Boolean succeeded, ServerReturnCode code) {
		this.owner = owner;
		this.succeeded = succeeded;
		this.code = code;
	}

	@Override
	public void run() {
		// Success needs both the flag and a Success code, so TRUE paired with any other code is
		// treated as failure.
		boolean succeeded = this.succeeded && this.code == ServerReturnCode.Success;

		RoomFollowResult result = new RoomFollowResult(owner.roomId, succeeded, code);
		if (succeeded) {
			if (owner.callback != null) {
				owner.callback.accept(result);
			}
			if (owner.presenter.callback != null) {
				owner.presenter.callback.accept(result);
			}
		} else {
			if (owner.callback != null) {
				owner.callback.accept(result);
			}
		}
	}
}
