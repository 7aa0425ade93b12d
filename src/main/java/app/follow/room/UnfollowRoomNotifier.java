/*
 * Runs on the presenter's handler and builds a RoomFollowResult for an unfollow. It always calls
 * the caller's callback, and calls the presenter-wide callback only when the unfollow was
 * confirmed.
 */
package app.follow.room;

import com.app.follow.ServerReturnCode;

public class UnfollowRoomNotifier implements Runnable {
	public final UnfollowRoomBiConsumer owner;
	public final Boolean succeeded;
	public final ServerReturnCode code;

	public UnfollowRoomNotifier(UnfollowRoomBiConsumer owner, Boolean succeeded, ServerReturnCode code) {
		this.owner = owner;
		this.succeeded = succeeded;
		this.code = code;
	}

	@Override
	public void run() {
		boolean succeeded = this.succeeded && this.code == ServerReturnCode.Success;

		RoomFollowResult result = new RoomFollowResult(owner.roomId, succeeded, code);
		if (succeeded) {
			// On a confirmed unfollow the flag passed on is false, the same as on failure. Only
			// the code field, Success here, and the extra presenter call tell the two cases apart.
			result.succeeded = false;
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
