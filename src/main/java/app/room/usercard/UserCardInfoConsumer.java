/*
 * Takes the profile reply, a success flag plus account info, and posts a UserCardInfoTask to the
 * card's mHandler so the views update on that handler's thread.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.user.account.AccountInfo;
import com.google.android.gms.common.util.BiConsumer;

public class UserCardInfoConsumer implements BiConsumer<Boolean, AccountInfo> {

	public final UserCardInformationDialog dialog;

	public UserCardInfoConsumer(UserCardInformationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(Boolean isSuccess, AccountInfo info) {
		dialog.mHandler.post(new UserCardInfoTask(this, isSuccess, info));
	}
}
