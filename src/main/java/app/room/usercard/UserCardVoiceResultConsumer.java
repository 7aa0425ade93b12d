/*
 * Shows voice_success or voice_fail as a short toast in the room's context, depending on the
 * Boolean result of a voice request from the settings dialog.
 */
package app.room.usercard;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.room.dialog.UserCardSettingDialog;
import com.app.livesdk.R;

import app.toast.ToastUtils;

public class UserCardVoiceResultConsumer implements Consumer<Boolean> {

	public final UserCardSettingDialog dialog;

	public UserCardVoiceResultConsumer(UserCardSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(Boolean result) {
		// The result is unboxed, so a null result throws before any toast appears.
		if (result) {
			ToastUtils.showResToast(dialog.room.getContext(), R.string.voice_success, Toast.LENGTH_SHORT);
		} else {
			ToastUtils.showResToast(dialog.room.getContext(), R.string.voice_fail, Toast.LENGTH_SHORT);
		}
	}
}
