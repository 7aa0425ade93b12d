/*
 * Consumer whose accept ignores its Boolean result and whose constructor keeps no reference to the
 * dialog it receives.
 */
package app.room.usercard;

import androidx.core.util.Consumer;

import com.app.audio.room.dialog.UserCardSettingDialog;

public class UserCardNoopConsumer implements Consumer<Boolean> {

	public UserCardNoopConsumer(UserCardSettingDialog dialog) {
	}

	@Override
	public void accept(Boolean aBoolean) {
		Boolean result = aBoolean;
	}
}
