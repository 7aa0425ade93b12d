/*
 * Reacts to the response code of setting a room password. Success closes the dialog, marks the
 * room as protected, stores it and notifies the listener, while any other code shows two toasts.
 */
package app.room.home;

import android.widget.Toast;

import androidx.core.util.Consumer;

import app.net.request.UserAccountManager;
import app.context.AppContext;
import app.toast.ToastUtils;

import com.app.audio.room.home.RoomPasswordDialog;
import com.app.audio.room.home.request.RoomResponseCode;
import com.app.livesdk.R;

public class JoinResultConsumer implements Consumer<RoomResponseCode> {
    public final RoomPasswordDialog dialog;

    public JoinResultConsumer(RoomPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void accept(RoomResponseCode code) {
        if (code == RoomResponseCode.Success) {
            dialog.dismiss();

            // The flag is set before setRoom, so the room handed to UserAccountManager already
            // carries it.
            dialog.userInfo.roomInfo.isPwd = 1;
            UserAccountManager.instance.setRoom(dialog.userInfo.roomInfo);

            if (dialog.listener != null) {
                dialog.listener.onSuccess(dialog.userInfo, dialog.type);
            }

            dialog.showToast(R.string.room_password_success);
        } else {
            dialog.showToast(R.string.voice_fail);
            // The generic failure toast comes first, then the specific text that getErrTip gives
            // for this code.
            String errTip = RoomResponseCode.getErrTip(code);
            ToastUtils.showTextToast(AppContext.getContext(), errTip, Toast.LENGTH_SHORT);
        }
    }
}
