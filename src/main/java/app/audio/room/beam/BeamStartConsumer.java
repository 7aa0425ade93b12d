/*
 * Completes a beam start once its status is known. Success starts the beam at the stored position
 * with the tag and take-mic type, then reports true. Any other status shows the voice_fail string
 * and reports false.
 */
package app.audio.room.beam;

import androidx.core.util.Consumer;

import com.app.audio.room.core.module.beam.StartBeamStatus;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.livesdk.R;

import app.common.helper.AppUtils;

public final class BeamStartConsumer implements Consumer<StartBeamStatus> {

    public final BeamDataManager owner;
    public final Integer position;
    public final String tag;
    public final TakeMicType takeMicType;
    public final Consumer<Boolean> callback;

    public BeamStartConsumer(BeamDataManager manager, Integer position, String tag, TakeMicType takeMicType, Consumer<Boolean> callback) {
        owner = manager;
        this.position = position;
        this.tag = tag;
        this.takeMicType = takeMicType;
        this.callback = callback;
    }

    @Override
    public void accept(StartBeamStatus status) {
        // Every status is logged by name first, whichever branch follows.
        AppUtils.logRoomError("BeamDataManager", status.name());
        if (status == StartBeamStatus.Success){
            owner.startBeam(position, tag, takeMicType);
            if (callback != null){
                callback.accept(true);
            }
            // The return keeps a successful start from also reaching the failure toast.
            return;
        }
        owner.showToast(AppUtils.getString(R.string.voice_fail));
        if (callback != null){
            callback.accept(false);
        }
    }
}
