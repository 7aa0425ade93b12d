/*
 * Invite dialog callback that keeps the control, the invite message and the take-mic type it was
 * built with. On confirm it tells every listener in the control's inviteListeners list that its
 * items were cleared.
 */
package app.beam.presenter;

import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.beam.invite.BeInviteToBeamDialog;
import com.app.audio.room.max.presenter.beam.invite.TakeMicType;
import com.app.letter.message.rong.audio.RoomInviteMessage;

import app.audio.callback.BeamSeatList;
import app.beam.invite.listener.InviteListListener;

public class InviteDialogListener extends BeInviteToBeamDialog.InviteCallback {
    public final BaseViewAudioBeamControl beamControl;
    public final RoomInviteMessage inviteMessage;
    public final TakeMicType takeMicType;
    
    public InviteDialogListener(BaseViewAudioBeamControl beamControl, RoomInviteMessage inviteMessage, TakeMicType takeMicType) {
        this.beamControl = beamControl;
        this.inviteMessage = inviteMessage;
        this.takeMicType = takeMicType;
    }
    
    @Override
    public void onConfirm() {
        BeamSeatList listeners = this.beamControl.inviteListeners;
        // The size is read once before the loop, and each entry must be an InviteListListener,
        // since the cast throws otherwise.
        int size = listeners.items.size();
        for (var i = 0; i < size; i++) {
            ((InviteListListener) listeners.items.get(i)).onItemsCleared();
        }
    }
}
