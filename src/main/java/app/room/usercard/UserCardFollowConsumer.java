/*
 * Takes a follow result and refreshes the card's follow button from its errorCode alone, without
 * checking relation as UserCardFollowResultConsumer does.
 */
package app.room.usercard;

import androidx.core.util.Consumer;

import com.app.audio.room.dialog.UserCardInformationDialog;

import app.follow.user.FollowUserResult;

public class UserCardFollowConsumer implements Consumer<FollowUserResult> {

	public final UserCardInformationDialog dialog;

	public UserCardFollowConsumer(UserCardInformationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(FollowUserResult result) {
		dialog.updateFollowButton(result.errorCode);
	}
}
