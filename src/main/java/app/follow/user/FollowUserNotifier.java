/*
 * Runs on the presenter's handler and reports a follow-user outcome as a FollowUserResult holding
 * an errorCode and a relation. The caller's callback always receives it, and the presenter-wide
 * callback receives it only on success.
 */
package app.follow.user;

import com.app.follow.ServerReturnCode;

public class FollowUserNotifier implements Runnable {
	public final FollowUserBiConsumer owner;
	public final Boolean succeeded;
	public final ServerReturnCode code;

	public FollowUserNotifier(FollowUserBiConsumer owner, Boolean succeeded, ServerReturnCode code) {
		this.owner = owner;
		this.succeeded = succeeded;
		this.code = code;
	}

	@Override
	public void run() {
		boolean succeeded = this.succeeded && this.code == ServerReturnCode.Success;

		// Starts with errorCode -1 and relation 0; each branch below overwrites at most one of
		// them.
		FollowUserResult result = new FollowUserResult(owner.userId, -1, 0);
		if (succeeded) {
			// Success changes only errorCode, leaving relation at 0.
			result.errorCode = 50001;

			if (owner.callback != null) {
				owner.callback.accept(result);
			}
			if (owner.presenter.callback != null) {
				owner.presenter.callback.accept(result);
			}
		} else {
			// On failure errorCode stays -1. Relation becomes 2 for BlockMy and 1 for BlockHe, and
			// stays 0 for any other code, null included.
			if (code == ServerReturnCode.BlockMy) {
				result.relation = 2;
			} else if (code == ServerReturnCode.BlockHe) {
				result.relation = 1;
			}
			if (owner.callback != null) {
				owner.callback.accept(result);
			}
		}
	}
}
