/*
 * Passes the start status that requestBeamStart reports on to the callback of the owning
 * BeamStartCallback, and drops it when that callback is null.
 */
package app.beam.presenter;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;

public class StartBeamStatusForwarder implements Consumer<StartBeamStatus>{
    public final BeamStartCallback owner;
    
    public StartBeamStatusForwarder(BeamStartCallback owner) {
        this.owner = owner;
    }
    
    @Override
    public void accept(StartBeamStatus status) {
        var callback = owner.callback;
        if(callback != null){
            callback.accept(status);
        }
    }
}
