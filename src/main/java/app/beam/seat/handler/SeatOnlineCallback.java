/*
 * Receives the StartBeamStatus for a private-room seat. Success sends the take-mic request for the
 * stored position, using the same room id, seat number and arguments as sendOnlineRequest in the
 * base handler. Any other status shows a failure toast.
 */
package app.beam.seat.handler;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.livesdk.R;

import app.beam.presenter.BaseAudioBeamControl;

import app.beam.presenter.BeamCodeCallback;

import app.common.helper.AppUtils;

import app.toast.ToastUtils;

import app.common.helper.CommonHelper;

public class SeatOnlineCallback implements Consumer {
    public final AudienceSeatClickHandler handler;
    public final int position;

    public SeatOnlineCallback(AudienceSeatClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void accept(Object o) {
        // Only Success sends the request, so a failed start never leaves a take-mic request
        // pending.
        if ((StartBeamStatus) o == StartBeamStatus.Success) {
            BaseAudioBeamControl beam = this.handler;
            String roomId = beam.roomId;
            int seatNum = beam.seatNum;
            int position = this.position;
            // The request result goes to BeamCodeCallback, built on this handler.
            beam.roomSession.sendTakeMicRequest(roomId, seatNum, 0, position, new BeamCodeCallback(beam));
        } else {
            ToastUtils.showResToast(this.handler.activity, R.string.voice_fail, Toast.LENGTH_SHORT);
        }
        // Logged after either branch, with the stored position.
        AppUtils.logRoomCall(BaseAudioBeamControl.TAG, CommonHelper.builderOfString("onSiteClick position：").append(this.position).append(" send online ").toString(), true);
    }
}
