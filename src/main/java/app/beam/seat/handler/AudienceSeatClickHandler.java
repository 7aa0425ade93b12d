/*
 * Seat click handling for the audience handler, which branches on the seat's on-mic and lock
 * state, the user's admin role, the room's privacy and the current apply status. Private rooms
 * take a seat directly: permission, then SeatApplyResultConsumer, then SeatOnlineCallback, which
 * sends the take-mic request. Other rooms apply for the mic: permission, then SeatAcquireCallback,
 * then BeamStartResultConsumer, which calls applyTakeMic. Dialogs, toasts and permission prompts
 * all go through the activity and fragment manager held by the base control.
 */
package app.beam.seat.handler;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.module.beam.room.micmode.ApplyStatus;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.app.livesdk.R;

import app.audio.room.beam.BeamViewHost;

import app.beam.presenter.BaseAudioBeamControl;

import app.beam.presenter.BeamControlListenerAdapter;

import app.beam.presenter.SelfBeamStopCallback;

import app.common.helper.AppUtils;

import app.permission.PermissionManager;

import app.toast.ToastUtils;

import java.util.Objects;

public class AudienceSeatClickHandler extends BaseSeatClickHandler {
    public AudienceSeatClickHandler(@NonNull FragmentActivity activity, FragmentManager manager, PermissionManager permissionManager, @NonNull BeamViewHost roomSession, @NonNull RoomUserInfo info, RoomInfo.RoomType roomType, int seatNum, RoomUserRole role, LayoutType layoutType) {
        super(activity, manager, permissionManager, roomSession, info, roomType, seatNum, role, layoutType);
    }

    /**
     * Checks run in this order, and each branch returns: on-mic seat, admin, locked seat,
     * isBeamAllowed, then apply. So one click runs at most one action.
     */
    @Override
    public void applySeat(int position, GroupAudioUser user, boolean flag) {

        // When the room session reports a user on the mic at position, a locked seat asks for
        // confirmation to leave the mic. Any other seat opens that user's card.
        if (this.roomSession.isUserOnMic(position)) {
            if (this.roomSession.isSeatLocked(position)) {
                showSelfStopDialog(new SelfBeamStopCallback(this, user, position));
                AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " isSelfVCallingInPosition ", true);
            } else {
                BaseViewAudioBeamControl.BeamControlListener listener = this.beamListener;
                // Assumes the listener is a BeamControlListenerAdapter. With no listener, the card
                // is skipped but the click is still logged.
                if (listener != null) {
                    ((BeamControlListenerAdapter) listener).presenter.showUserCard(user);
                }
                AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " showLiveUserDialog ", true);
            }
            return;
        }

        // Admins reuse the base handler: a locked seat asks to unlock, and any other seat is taken
        // at once. This skips the private-room and apply-status checks below.
        if (this.userRole == RoomUserRole.Admin) {
            if (user.isLocked()) {
                onLockedSeatClick(position, user);
            } else {
                onSeatClick(position, user);
            }
            return;
        }

        // Non-admins get a toast for a locked seat and nothing more.
        if (user.isLocked()) {
            ToastUtils.showResToast(this.activity, R.string.voice_vcall_seat_locked, Toast.LENGTH_SHORT);
            AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " has locked ", true);
            return;
        }

        // 若已经上麦
        if (isBeamAllowed()) {
            // Only private rooms move the user here. In other rooms, a user for whom isBeamAllowed
            // is true gets no action from the click.
            if (this.isPrivateRoom) {
                sendOnlineRequest(position);
                AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " has online ", true);
            }
            return;
        }

        // 申请上麦
        if (!user.isLocked()) {
            if (this.isPrivateRoom) {
                // Once the mic permission is granted, the seat is taken at position; a denied
                // permission does nothing.
                this.requestPermission(new SeatApplyResultConsumer(this, position, user));
            } else {
                BaseSeatClickHandler.ApplyManagerHolder holder = this.applyManager;
                // An application already in the Applied state only shows a toast, so a repeat tap
                // starts no new permission request or beam.
                if (holder.seatHandler.roomSession.getMicModeManager().applyStatus == ApplyStatus.Applied) {
                    BaseAudioBeamControl handler = holder.seatHandler;
                    int room_take_mic_applied = R.string.room_take_mic_applied;
                    // handler is the holder's seatHandler, which the holder sets to the handler
                    // that created it.
                    Objects.requireNonNull(handler);
                    String message = AppUtils.getString2(room_take_mic_applied);
                    ToastUtils.showTextToast(handler.activity, message, Toast.LENGTH_SHORT);
                } else {
                    // The apply path: once the permission is granted, SeatAcquireCallback starts
                    // the beam, and on success BeamStartResultConsumer applies for the mic.
                    holder.seatHandler.requestPermission(new SeatAcquireCallback(holder, position, user));
                }
            }
        } else {
            ToastUtils.showResToast(this.activity, R.string.voice_vcall_seat_locked, Toast.LENGTH_SHORT);
            AppUtils.logRoomCall(BaseAudioBeamControl.TAG, "onSiteClick position：" + position + " has locked ", true);
        }
    }
}
