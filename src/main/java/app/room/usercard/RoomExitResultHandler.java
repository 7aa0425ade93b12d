/*
 * Handles one room-type update result. On success it applies the stored room type to the dialog,
 * dismisses it and shows a success toast. On failure it only shows a failure toast and leaves the
 * dialog open.
 */
package app.room.usercard;

import android.widget.Toast;

import androidx.core.util.Consumer;

import app.toast.ToastUtils;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.dialog.RoomExitHostDialog;
import com.app.livesdk.R;

public class RoomExitResultHandler implements Consumer {
    public final RoomExitHostDialog dialog;
    public final RoomInfo.RoomType roomType;

    public RoomExitResultHandler(RoomExitHostDialog dialog, RoomInfo.RoomType roomType) {
        this.dialog = dialog;
        this.roomType = roomType;
    }

    @Override
    public void accept(Object result) {
        if ((Boolean) result) {
            RoomExitHostDialog.updateRoomType(this.dialog, this.roomType);
            this.dialog.dismiss();
            ToastUtils.showResToast(this.dialog.context, R.string.voice_success, Toast.LENGTH_SHORT);
            return;
        } else {
            ToastUtils.showResToast(this.dialog.context, R.string.voice_fail, Toast.LENGTH_SHORT);
            return;
        }
    }
}
