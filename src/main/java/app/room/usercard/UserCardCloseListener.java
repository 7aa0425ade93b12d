/*
 * When the user card popup is dismissed, removes every pending callback and message from the
 * card's mHandler, so a queued profile update or delayed dismiss never runs.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardInformationDialog;

import app.dialog.core.PopupDialog;

public final class UserCardCloseListener implements PopupDialog.OnDismissListener {
	public final UserCardInformationDialog dialog;

	@Override
	public final void onDismiss(PopupDialog popupDialog) {
		dialog.mHandler.removeCallbacksAndMessages(null);
	}

	public UserCardCloseListener(UserCardInformationDialog userCardInformationDialog) {
		this.dialog = userCardInformationDialog;
	}
}
