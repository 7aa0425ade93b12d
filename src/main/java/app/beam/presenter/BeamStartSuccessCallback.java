/*
 * On a Success start status, sends a take-mic request for the seat index held by the state's outer
 * listener, using that listener's control for roomId and seatNum. Any other status shows a short
 * failure toast in the same control's activity.
 */
package app.beam.presenter;

import android.widget.Toast;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.audio.room.max.presenter.beam.BeamStartState;
import com.app.livesdk.R;

import app.toast.ToastUtils;

public class BeamStartSuccessCallback implements Consumer<StartBeamStatus> {
    public final BeamStartState beamStartState;
    
    public BeamStartSuccessCallback(BeamStartState beamStartState) {
        this.beamStartState = beamStartState;
    }
    
    @Override public void accept(StartBeamStatus startStatus) {
        if(startStatus == StartBeamStatus.Success){
            var dialog = this.beamStartState.outerListener;
            
            var control = dialog.beamControl;
            var roomId = control.roomId;
            var seatNum = control.seatNum;
            var seatIndex = dialog.seatIndex;
            
            // The reply to the take-mic request goes to a BeamCodeCallback built for the same
            // control.
            control.roomSession.sendTakeMicRequest(roomId, seatNum, 0, seatIndex, new BeamCodeCallback(control));
        }else{
            ToastUtils.showResToast(this.beamStartState.outerListener.beamControl.activity, R.string.voice_fail, Toast.LENGTH_SHORT);
        }
    }
}
