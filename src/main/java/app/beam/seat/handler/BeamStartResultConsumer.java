/*
 * Receives the StartBeamStatus from startBeam on the apply path. Success applies for the mic
 * through the holder's mic-mode manager, and any other status shows a failure toast on the
 * handler's activity.
 */
package app.beam.seat.handler;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.livesdk.R;

import app.common.helper.AppUtils;

import app.beam.presenter.BaseAudioBeamControl;

import app.toast.ToastUtils;

import java.util.Objects;

public final class BeamStartResultConsumer implements Consumer {
    public final BaseSeatClickHandler.ApplyManagerHolder holder;
    public final int position;

    @Override
    public final void accept(Object o) {
        BaseSeatClickHandler.ApplyManagerHolder holder = this.holder;
        int position = this.position;
        StartBeamStatus status = (StartBeamStatus) o;
        // Fails fast with NullPointerException if the consumer was built without a holder.
        Objects.requireNonNull(holder);
        if (status == StartBeamStatus.Success) {
            holder.micModeManager.applyTakeMic();
        } else {
            ToastUtils.showResToast(holder.seatHandler.activity, R.string.voice_fail, Toast.LENGTH_SHORT);
        }
        // The click is logged with its position whatever the status.
        AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " send online ", true);
    }

    public BeamStartResultConsumer(BaseSeatClickHandler.ApplyManagerHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }
}
