/*
 * Handles the reply to a free seat-start request. It logs the code and position, then on Success
 * starts the beam at that position through a BeamStartConsumer. On failure it shows the error tip
 * and reports false.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.google.android.gms.common.util.BiConsumer;

import app.common.helper.AppUtils;

public final class BeamFreeStartCallback implements BiConsumer<BeamResponseCode, Integer> {

    public final BeamDataManager owner;
    public final String tag;
    public final TakeMicType takeMicType;
    public final Consumer<Boolean> callback;

    public BeamFreeStartCallback(BeamDataManager manager, String tag, TakeMicType takeMicType, Consumer<Boolean> callback) {
        this.owner = manager;
        this.tag = tag;
        this.takeMicType = takeMicType;
        this.callback = callback;
    }

    @Override
    public void accept(BeamResponseCode mResultData, Integer mServerCode) {
        AppUtils.logRoomError("BeamDataManager", "freeStartBeamRequest = " + mResultData.name()
                + " position = " + mServerCode);
        if (mResultData == BeamResponseCode.Success) {
            Integer mine = mServerCode;
            GroupAudioUser seat = null;
            final int index = mine;
            // The seat is looked up only when the index is inside seatUsers. With eight seats,
            // position 3 passes seatUsers.get(3), while -1 or 8 passes a null seat to startBeam.
            if (index >= 0 && index < owner.seatUsers.size()) {
                seat = owner.seatUsers.get(index);
            }
            owner.startBeam(mine, seat, new BeamStartConsumer(owner, mServerCode, tag, takeMicType, callback));
        } else {
            owner.showToast(BeamResponseCode.getErrTip(mResultData));
            // The caller's callback may be null; on success it is handed on to BeamStartConsumer
            // instead of being called here.
            if (callback != null) {
                callback.accept(false);
            }
        }
    }
}
