/*
 * When the user card popup is destroyed, clears all pending work on the card's mHandler, so a
 * queued profile update or the delayed dismiss cannot run afterwards.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardInformationDialog;

import app.dialog.core.PopupDialog;

public final class UserCardDismissListener implements PopupDialog.OnDestroyListener {
	public final UserCardInformationDialog dialog;

	@Override
	public final void onDestroy(PopupDialog popupDialog) {
		dialog.mHandler.removeCallbacksAndMessages(null);
	}

	public UserCardDismissListener(UserCardInformationDialog userCardInformationDialog) {
		this.dialog = userCardInformationDialog;
	}
}
