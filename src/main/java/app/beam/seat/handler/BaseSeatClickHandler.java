package app.beam.seat.handler;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.module.beam.room.micmode.MicModeManagerForApply;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.torrovex.video.chat.msgcontent.audio.auth.RoomAuthOperateMsgContent;

import app.audio.room.beam.BeamViewHost;

import app.beam.presenter.GridBeamControl;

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
    }
}
