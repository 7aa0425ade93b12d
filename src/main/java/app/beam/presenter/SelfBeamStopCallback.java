/*
 * When the confirmation result is true, asks the control to send a beam request for the stored
 * user with reason Self and no result callback; a false result does nothing.
 */
package app.beam.presenter;

import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;

public class SelfBeamStopCallback implements Consumer<Boolean> {
    public final BaseViewAudioBeamControl beamControl;
    public final GroupAudioUser user;
    public final int seatIndex;
    public SelfBeamStopCallback(BaseViewAudioBeamControl control, GroupAudioUser user, int seatIndex) {
        beamControl = control;
        this.user = user;
        this.seatIndex = seatIndex;
    }
    @Override
    public void accept(Boolean accepted) {
        // accepted must be non-null, because it is unboxed here.
        if(accepted){
            this.beamControl.requestBeam(user.getUid(), seatIndex,true,true, BeamStopReason.Self, null);
        }
    }
}
