/*
 * Last link in the room-type chain. It reaches the dialog and room type through the first-step and
 * confirm handlers. On success it applies the type, dismisses the dialog and shows a success
 * toast. On failure it shows a failure toast and keeps the dialog open.
 */
package app.room.usercard;

import android.widget.Toast;

import androidx.core.util.Consumer;

import app.toast.ToastUtils;

import com.app.audio.room.dialog.RoomExitHostDialog;
import com.app.livesdk.R;

public class RoomExitSecondStepHandler implements Consumer {

    public final RoomExitFirstStepHandler stepOne;

    public RoomExitSecondStepHandler(RoomExitFirstStepHandler handler) {
        this.stepOne = handler;
    }

    @Override
    public void accept(Object result) {
        if ((Boolean) result) {
            RoomExitHostDialog.updateRoomType(this.stepOne.stepTwo.dialog, this.stepOne.stepTwo.roomType);
            this.stepOne.stepTwo.dialog.dismiss();
            ToastUtils.showResToast(this.stepOne.stepTwo.dialog.context, R.string.voice_success, Toast.LENGTH_SHORT);
            return;
        } else {
            ToastUtils.showResToast(this.stepOne.stepTwo.dialog.context, R.string.voice_fail, Toast.LENGTH_SHORT);
            return;
        }
    }
}
