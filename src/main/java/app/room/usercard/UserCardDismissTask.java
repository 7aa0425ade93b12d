/*
 * Runnable that closes the user card. UserCardViewBinder posts it with a 200 ms delay when the
 * card has no uid to load.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardInformationDialog;

public class UserCardDismissTask implements Runnable {

	public final UserCardInformationDialog dialog;

	public UserCardDismissTask(UserCardInformationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismissDialog();
	}
}
