package com.app.audio.room.max.presenter.beam;

import com.app.audio.room.max.presenter.beam.invite.RoomBeamInviteDialog;

/**
 * The invite dialog's callback for one seat: the user tapped in the invite list is invited to
 * take the mic at this position.
 */
public class BeamInviteListener implements RoomBeamInviteDialog.InviteCallback {
    public final BaseViewAudioBeamControl control;
    public final int position;

    public BeamInviteListener(BaseViewAudioBeamControl control, int position) {
        this.control = control;
        this.position = position;
    }
}
