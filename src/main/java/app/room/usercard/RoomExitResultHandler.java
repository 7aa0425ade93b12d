package app.room.usercard;

import androidx.core.util.Consumer;

import app.toast.ToastUtils;

import com.app.audio.room.dialog.RoomExitHostDialog;
import com.app.livesdk.R;

/**
 * Applies the result of a room type request. On true, it stores the type, closes the dialog and
 * shows a success toast.
 */
public class RoomExitResultHandler implements Consumer {
    public final RoomExitHostDialog.RoomTypeConsumer dialogHolder;

    public RoomExitResultHandler(RoomExitHostDialog.RoomTypeConsumer roomTypeConsumer) {
        this.dialogHolder = roomTypeConsumer;
    }

    @Override
    public void accept(Object result) {
        // The result must be a non-null Boolean; unboxing null throws.
        if ((Boolean) result) {
            RoomExitHostDialog.updateRoomType(this.dialogHolder.dialog, this.dialogHolder.roomType);
            this.dialogHolder.dialog.dismiss();
            ToastUtils.showResToast(this.dialogHolder.dialog.context, R.string.voice_success, 0);
            return;
        } else {
            // On failure the dialog stays open and only a toast is shown.
            ToastUtils.showResToast(this.dialogHolder.dialog.context, R.string.voice_fail, 0);
            return;
        }
    }
}
