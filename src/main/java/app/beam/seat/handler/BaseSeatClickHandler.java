package app.beam.seat.handler;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.LockConfirmListener;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.app.livesdk.R;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;

import app.audio.room.beam.BeamViewHost;

import app.beam.presenter.BeamCodeCallback;
import app.beam.presenter.GridBeamControl;
import app.common.helper.AppUtils;

import app.permission.PermissionManager;

public abstract class BaseSeatClickHandler extends GridBeamControl {
    public BaseSeatClickHandler(@NonNull FragmentActivity activity, FragmentManager manager, PermissionManager permissionManager, @NonNull BeamViewHost roomSession, @NonNull RoomUserInfo info, RoomInfo.RoomType roomType, int seatNum, RoomUserRole role, LayoutType layoutType) {
        super(activity, manager, permissionManager, roomSession, info, roomType, seatNum, role, layoutType);
        // This is assigned after the super constructor returns, so applyManager is still null
        // while GridBeamControl's constructor runs.
        applyManager = new ApplyManagerHolder(roomSession.getMicModeManager());
    }

    @Override
    public void onAuthOperate(RoomAuthOperateMsgContent content) {
    }

    public ApplyManagerHolder applyManager;

    /**
     * A click on an empty, unlocked seat by a user who may take it directly: one already on the
     * mic moves there, anyone else takes it once the mic permission is granted.
     */
    public void onSeatClick(int position, GroupAudioUser user) {
        if (isBeamAllowed()) {
            sendOnlineRequest(position);
        } else {
            requestPermission(new SeatAcquireCallback(applyManager, position, user));
        }
    }

    /**
     * A click on a locked seat by a user who may manage it: asks whether to unlock it.
     */
    public void onLockedSeatClick(int position, GroupAudioUser user) {
        showConfirmDialog(AppUtils.getString2(R.string.voice_vcall_seat_unlocked_title),
                new LockConfirmListener(this, position, true, user));
    }

    /**
     * Asks the user to confirm leaving the mic; confirming passes true to callback.
     */
    public void showSelfStopDialog(final Consumer<Boolean> callback) {
        showConfirmDialog(AppUtils.getString2(R.string.voice_site_vcall_exit), new TwoButtonWithTitleDialog.ButtonListener() {
            @Override
            public void onDismiss() {
                callback.accept(true);
            }
        });
    }

    /**
     * Moves the current user, already on the mic, to the seat at position.
     */
    public void sendOnlineRequest(int position) {
        roomSession.sendTakeMicRequest(roomId, seatNum, 0, position, new BeamCodeCallback(this));
    }

    /**
     * Shows a two-button dialog with the given title; its confirm button reaches listener.onDismiss.
     */
    public void showConfirmDialog(String title, TwoButtonWithTitleDialog.ButtonListener listener) {
        TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
        param.title = title;
        TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("param", param);
        dialog.setData(bundle);
        dialog.listener = listener;
        dialog.show2(fragmentManager, "");
    }

    /**
     * Seat clicks are handled only while the control's activity is alive, since they may open
     * dialogs or ask for the mic permission.
     */
    public boolean isEnable() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * A position is clickable when it names a seat of the grid.
     */
    public boolean isPositionClickable(int position) {
        return gridAdapter != null && position >= 0 && position < gridAdapter.getItemCount();
    }

    /**
     * As an inner class, each holder is tied to the handler that created it. The seat callbacks
     * reach the room session and activity through seatHandler.
     */
    public class ApplyManagerHolder {
        public final MicModeManagerForApply micModeManager;
        // The enclosing handler, used by the seat callbacks.
        public final BaseSeatClickHandler seatHandler = BaseSeatClickHandler.this;

        public ApplyManagerHolder(@NonNull MicModeManagerForApply micModeManager) {
            this.micModeManager = micModeManager;
        }

        /**
         * Applies for the mic once the mic permission is granted.
         */
        public void applyStart() {
            seatHandler.requestPermission(new ApplyStartCallback(this));
        }

        /**
         * Leaves the mic once the user confirms.
         */
        public void applyReset() {
            seatHandler.showSelfStopDialog(new ApplyResetCallback(this));
        }
    }
}
