/*
 * Seat click handling for the guest handler. Apart from on-mic seats, it hands every click to the
 * base handler's lock and seat methods, with none of the audience handler's role, privacy or
 * apply-status checks.
 */
package app.beam.seat.handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;

import app.audio.room.beam.BeamViewHost;

import app.beam.presenter.BaseAudioBeamControl;

import app.beam.presenter.BeamControlListenerAdapter;

import app.beam.presenter.SelfBeamStopCallback;

import app.common.helper.AppUtils;

import app.permission.PermissionManager;

public class GuestSeatClickHandler extends BaseSeatClickHandler {
    public GuestSeatClickHandler(@NonNull FragmentActivity activity, FragmentManager manager, PermissionManager permissionManager, @NonNull BeamViewHost roomSession, @NonNull RoomUserInfo info, RoomInfo.RoomType roomType, int seatNum, RoomUserRole role, LayoutType layoutType) {
        super(activity, manager, permissionManager, roomSession, info, roomType, seatNum, role, layoutType);
    }

    /**
     * The flag argument is not read. Each click leads to exactly one of four actions: leave the
     * mic, show a card, unlock, or take the seat.
     */
    @Override
    public void applySeat(int position, GroupAudioUser user, boolean flag) {

        // When the room session reports a user on the mic at position, a locked seat asks to leave
        // the mic. Otherwise the presenter shows the seat user's card if a listener is attached;
        // the click is logged either way.
        if (this.roomSession.isUserOnMic(position)) {
            if (this.roomSession.isSeatLocked(position)) {
                showSelfStopDialog(new SelfBeamStopCallback(this, user, position));
                AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " showVCallExitDialog ", true);
            } else {
                BaseViewAudioBeamControl.BeamControlListener listener = this.beamListener;
                if (listener != null) {
                    ((BeamControlListenerAdapter) listener).presenter.showUserCard(user);
                }
                AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " showLiveUserDialog ", true);
            }
            return;
        }

        // Every other seat goes to the base handler. A locked seat asks whether to unlock, and an
        // open one is taken directly, or moved to when isBeamAllowed is true.
        if (user.isLocked()) {
            onLockedSeatClick(position, user);
        } else {
            onSeatClick(position, user);
        }
    }
}
