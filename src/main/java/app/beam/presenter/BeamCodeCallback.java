/*
 * Receives the response code and an integer operation value sent back for the take-mic request
 * that BeamStartSuccessCallback issues.
 */
package app.beam.presenter;

import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.google.android.gms.common.util.BiConsumer;

public class BeamCodeCallback implements BiConsumer<BeamResponseCode, Integer>{
    public BeamCodeCallback(BaseAudioBeamControl beamControl){
        
    }
    @Override
    public void accept(BeamResponseCode code, Integer operate) {
       
    }
}
