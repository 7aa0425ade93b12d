/*
 * When the settings popup is cancelled, closes the user card that opened it, then clears the
 * settings dialog's mainHandler.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardSettingDialog;

import app.dialog.core.PopupDialog;

public final class UserCardSettingShowListener implements PopupDialog.OnCancelListener {

	public final UserCardSettingDialog dialog;

	@Override
	public final void onCancel(PopupDialog popupDialog) {
		UserCardSettingDialog.ResultListener resultListener = dialog.resultListener;
		// The cast requires the listener to be a UserCardSettingCallback; a listener of any other
		// type throws ClassCastException here.
		if (resultListener != null)
			((UserCardSettingCallback) resultListener).dialog.dismissDialog();
		dialog.mainHandler.removeCallbacksAndMessages(null);
	}

	public UserCardSettingShowListener(UserCardSettingDialog userCardSettingDialog) {
		this.dialog = userCardSettingDialog;
	}
}
