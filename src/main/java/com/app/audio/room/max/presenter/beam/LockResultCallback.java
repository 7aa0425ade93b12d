/*
 * Applies the result of a seat lock request started by LockConfirmListener: on success it flips
 * the cached user's locked flag and redraws that seat. It then shows a success or failure toast
 * and logs the position, the prior lock state and the outcome.
 */
package com.app.audio.room.max.presenter.beam;

import android.widget.Toast;

import androidx.core.util.Consumer;

import app.toast.ToastUtils;
import com.app.livesdk.R;
import app.common.helper.CommonHelper;

import app.common.helper.AppUtils;
import app.beam.presenter.BaseAudioBeamControl;

public class LockResultCallback implements Consumer<Boolean> {
    public final LockConfirmListener listener;

    public LockResultCallback(LockConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Boolean isSuccess) {
        // Only success changes local state, so after a failed request the seat display stays as it
        // was.
        if (isSuccess) {
            // 本地修改该 item
            listener.user.setLocked(!listener.isLocked);
            // 通知更新麦位展示
            listener.control.updateSeat(listener.position, listener.user);
        }

        if (isSuccess) {
            ToastUtils.showResToast(listener.control.activity, R.string.voice_room_locked_success, Toast.LENGTH_SHORT);
        } else {
            ToastUtils.showResToast(listener.control.activity, R.string.voice_fail, Toast.LENGTH_SHORT);
        }
        // isLocked logged here is the seat's state before the request, not after it.
        AppUtils.logRoomCall(BaseAudioBeamControl.TAG, CommonHelper.builderOfString("showUpAndDownLockDialog position：").append(listener.position)
                .append(" isLocked = ").append(listener.isLocked).append("  isSuccess = ").append(isSuccess).toString(), true);
    }
}
