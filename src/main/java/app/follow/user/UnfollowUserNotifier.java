/*
 * Runs on the presenter's handler and reports an unfollow-user outcome as a FollowUserResult. It
 * always calls the caller's callback, and calls the presenter-wide callback only when the unfollow
 * is confirmed.
 */
package app.follow.user;

import com.app.follow.ServerReturnCode;

public class UnfollowUserNotifier implements Runnable {
	public final UnfollowUserBiConsumer owner;
	public final Boolean succeeded;
	public final ServerReturnCode code;

	public UnfollowUserNotifier(UnfollowUserBiConsumer owner, Boolean succeeded, ServerReturnCode code) {
		this.owner = owner;
		this.succeeded = succeeded;
		this.code = code;
	}

	@Override
	public void run() {
		boolean succeeded = this.succeeded && this.code == ServerReturnCode.Success;

		// Starts with errorCode -1 and relation 1. Success changes only errorCode, so relation 1
		// is reported in both cases.
		FollowUserResult result = new FollowUserResult(owner.userId, -1, 1);
		if (succeeded) {
			result.errorCode = 50009;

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
