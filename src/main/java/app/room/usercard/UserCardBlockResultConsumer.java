/*
 * Takes a block result, a success flag plus a code, and posts a UserCardBlockToast to the settings
 * dialog's mainHandler, so the toast runs on that handler's thread.
 */
package app.room.usercard;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import com.app.audio.room.dialog.UserCardSettingDialog;

public class UserCardBlockResultConsumer implements Consumer<Pair<Boolean, Integer>> {

	public final UserCardSettingDialog dialog;

	public UserCardBlockResultConsumer(UserCardSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(Pair<Boolean, Integer> result) {
		dialog.mainHandler.post(new UserCardBlockToast(this, result));
	}
}
