/*
 * Turns the response code of an admin-setting request into a short text toast, shown in the
 * context of the settings dialog's room.
 */
package app.room.usercard;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.dialog.UserCardSettingDialog;
import com.app.audio.room.max.presenter.user.AdminSetResponseCode;

import app.toast.ToastUtils;

public class UserCardAdminResultConsumer implements Consumer<AdminSetResponseCode> {

	public final UserCardSettingDialog dialog;

	public UserCardAdminResultConsumer(UserCardSettingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void accept(AdminSetResponseCode responseCode) {
		String tip;
		RoomUserInfo userInfo = dialog.room.getOwnerInfo();
		// The tip is built from the response code and the owner's admin limit. When owner info is
		// missing, -1 is passed in place of the limit.
		if (userInfo != null) {
			int adminMaxNumber = userInfo.roomInfo.adminMaxNumber;
			tip = AdminSetResponseCode.getErrTip(responseCode, adminMaxNumber);
		} else {
			tip = AdminSetResponseCode.getErrTip(responseCode, -1);
		}
		ToastUtils.showTextToast(dialog.room.getContext(), tip, Toast.LENGTH_SHORT);
	}
}
