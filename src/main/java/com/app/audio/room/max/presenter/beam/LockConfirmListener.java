/*
 * Confirmation listener for locking or unlocking a mic seat: on dismissal it asks the room session
 * to switch the seat at position to the opposite of isLocked, and LockResultCallback applies the
 * outcome.
 */
package com.app.audio.room.max.presenter.beam;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;

public class LockConfirmListener extends TwoButtonWithTitleDialog.ButtonListener {
    public final BaseViewAudioBeamControl control;
    public final int position;
    public final boolean isLocked;
    public final GroupAudioUser user;

    public LockConfirmListener(BaseViewAudioBeamControl control, int position, boolean isLocked, GroupAudioUser user) {
        this.control = control;
        this.position = position;
        this.isLocked = isLocked;
        this.user = user;
    }

    @Override
    public void onDismiss() {
        // !isLocked is the requested new state, so a locked seat (true) is sent false to unlock it
        // and an unlocked seat is sent true.
        control.roomSession.applyTakeMic(control.roomId, control.seatNum, position, !isLocked, new LockResultCallback(this));
    }
}
