/*
 * When the user card popup is cancelled, disables the follow button if it has been bound, then
 * drops every pending callback on mHandler so queued profile updates never run.
 */
package app.room.usercard;

import android.widget.TextView;

import com.app.audio.room.dialog.UserCardInformationDialog;

import app.dialog.core.PopupDialog;

public final class UserCardInfoShowListener implements PopupDialog.OnCancelListener {
	public final UserCardInformationDialog dialog;

	@Override
	public final void onCancel(PopupDialog popupDialog) {
		TextView btn = dialog.btnFollow;
		if (btn != null) {
			btn.setEnabled(false);
		}
		dialog.mHandler.removeCallbacksAndMessages(null);
	}

	public UserCardInfoShowListener(UserCardInformationDialog userCardInformationDialog) {
		this.dialog = userCardInformationDialog;
	}
}
