/*
 * Handles the reply to a leave-seat request. A true result clears the stored seat and, if asked at
 * construction, stops the beam locally with the stored reason without sending another request.
 */
package app.audio.room.beam;

import com.app.audio.room.core.module.beam.BeamStopReason;
import com.google.android.gms.common.util.BiConsumer;

import app.common.helper.AppUtils;

public final class BeamStopCallback implements BiConsumer<Boolean, Integer> {

    public final BeamDataManager owner;
    public final int position;
    public final boolean stopOnSuccess;
    public final BeamStopReason stopReason;

    public BeamStopCallback(BeamDataManager manager, int position, boolean stopOnSuccess, BeamStopReason stopReason) {
        owner = manager;
        this.position = position;
        this.stopOnSuccess = stopOnSuccess;
        this.stopReason = stopReason;
    }

    @Override
    public void accept(Boolean result, Integer code) {
        // The log records the owner's current myPosition, which can differ from the position this
        // callback clears.
        AppUtils.logRoomCall("BeamDataManager",
                "isSuccess = " + result + " position = " + owner.myPosition, true);
        // A false result leaves the seat and the beam as they were.
        if (result) {
            owner.clearSeat(position);
            if (stopOnSuccess) {
                owner.stopBeamNoSendRequest(stopReason);
            }
        }
    }
}
