/*
 * Reacts to each beam response code. Success records the current time, ERR_MIC_NOT_PERSON stops
 * the beam locally if this user is on the mic, and any other code checks how long ago the last
 * Success was.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.BeamStopReason;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;

public final class BeamTimeoutConsumer implements Consumer<BeamResponseCode> {
    public final BeamDataManager owner;

    public BeamTimeoutConsumer(BeamDataManager manager) {
        owner = manager;
    }

    @Override
    public void accept(BeamResponseCode responseCode) {
        if (responseCode == BeamResponseCode.Success){
            owner.beamStartTime = System.currentTimeMillis();
        }else if (responseCode == BeamResponseCode.ERR_MIC_NOT_PERSON){
            if (owner.isSelfOnMic()){
                owner.stopBeamNoSendRequest(BeamStopReason.Take_Mic_Server_Leave_Mic);
            }
            return;
        } else {
            // leave the mic when more than three minutes passed since the last successful response
            if (owner.beamStartTime > 0 && ((System.currentTimeMillis() - owner.beamStartTime) / 1000) > 3 * 60){
                owner.stopMyself(BeamStopReason.Take_Mic_Timeout);
            }
        }
    }
}
