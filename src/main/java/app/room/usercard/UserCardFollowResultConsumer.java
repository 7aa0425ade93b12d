/*
 * Handles the result of a follow request on the user card. A blocking relation ends in a toast;
 * otherwise the follow button is refreshed from the result.
 */
package app.room.usercard;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.livesdk.R;

import app.follow.user.FollowUserResult;
import app.toast.ToastUtils;

public class UserCardFollowResultConsumer implements Consumer<FollowUserResult> {

	public final UserCardInformationDialog dialog;

	public UserCardFollowResultConsumer(UserCardInformationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(FollowUserResult result) {
		int relation = result.relation;
		// A relation of 2 shows failed_follow_block_me and 1 shows failed_follow_block_opposite.
		// Any other nonzero value does nothing and leaves the button unchanged. Only 0 passes
		// errorCode to updateFollowButton.
		if (relation != 0) {
			if (relation == 2) {
				ToastUtils.showResToast(dialog.context, R.string.failed_follow_block_me, Toast.LENGTH_SHORT);
			} else if (relation == 1) {
				ToastUtils.showResToast(dialog.context, R.string.failed_follow_block_opposite, Toast.LENGTH_SHORT);
			}
		} else {
			dialog.updateFollowButton(result.errorCode);
		}
	}
}
