/*
 * When the settings popup is dismissed, removes all pending callbacks and messages from its
 * mainHandler, including any block toast queued by UserCardBlockResultConsumer.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardSettingDialog;

import app.dialog.core.PopupDialog;

public final class UserCardSettingCloseListener implements PopupDialog.OnDismissListener {
	public final UserCardSettingDialog dialog;

	@Override
	public final void onDismiss(PopupDialog popupDialog) {
		dialog.mainHandler.removeCallbacksAndMessages(null);
	}

	public UserCardSettingCloseListener(UserCardSettingDialog userCardSettingDialog) {
		this.dialog = userCardSettingDialog;
	}
}
