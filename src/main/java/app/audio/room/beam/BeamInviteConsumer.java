/*
 * Reacts to an accept-invite reply. Success starts the beam in the given room as TakeMicSelf, and
 * any other code shows its error tip.
 */
package app.audio.room.beam;

import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.audio.room.max.presenter.beam.request.BeamResponseCode;
import com.google.android.gms.common.util.BiConsumer;

public final class BeamInviteConsumer implements BiConsumer<BeamResponseCode, Integer> {

    public final BeamDataManager owner;
    public final String roomId;
    public final BiConsumer<BeamResponseCode, Integer> consumer;

    public BeamInviteConsumer(BeamDataManager manager, String roomId, BiConsumer<BeamResponseCode, Integer> consumer) {
        owner = manager;
        this.roomId = roomId;
        this.consumer = consumer;
    }

    @Override
    public void accept(BeamResponseCode beamResponseCode, Integer position) {
        if (beamResponseCode == BeamResponseCode.Success) {
            owner.startBeam(position, roomId, TakeMicType.TakeMicSelf);
        } else {
            owner.showToast(BeamResponseCode.getErrTip(beamResponseCode));
        }
        // The wrapped consumer is called in both branches, after the local handling, with the same
        // code and position.
        consumer.accept(beamResponseCode, position);
    }
}
