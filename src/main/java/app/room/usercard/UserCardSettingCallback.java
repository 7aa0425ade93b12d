/*
 * Result listener for the settings dialog that holds the user card, so UserCardSettingShowListener
 * can dismiss that card when settings are cancelled.
 */
package app.room.usercard;

import com.app.audio.room.dialog.UserCardInformationDialog;
import com.app.audio.room.dialog.UserCardSettingDialog;

public class UserCardSettingCallback implements UserCardSettingDialog.ResultListener {

	public final UserCardInformationDialog dialog;

	public UserCardSettingCallback(UserCardInformationDialog dialog) {
		this.dialog = dialog;
	}
}
