/*
 * Turns a yes/no result into a start-beam request. On true it asks the room session to start the
 * beam for the control's roomId and seatNum, with the status later handed back through
 * StartBeamStatusForwarder. On false it reports Unknown, or nothing if there is no callback.
 */
package app.beam.presenter;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;

public class BeamStartCallback implements Consumer<Boolean> {
    public final BaseAudioBeamControl beamControl;
    public final Consumer<StartBeamStatus> callback;
    
    public BeamStartCallback(BaseAudioBeamControl beamControl, Consumer<StartBeamStatus> callback) {
        this.beamControl = beamControl;
        this.callback = callback;
    }
    
    /**
     * started must be non-null, because it is unboxed by the if below.
     */
    @Override
    public void accept(Boolean started) {
        if(started){
            var control = this.beamControl;
            control.roomSession.requestBeamStart(control.roomId, control.seatNum, 0, new StartBeamStatusForwarder(this));
        }else if(callback != null){
            callback.accept(StartBeamStatus.Unknown);
        }
    }
}
