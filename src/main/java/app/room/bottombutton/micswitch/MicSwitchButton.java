/*
 * Mic-mode button shown only to room admins and owners. Its icon follows the room's free or apply
 * mic mode. The icon is first set from room info in onViewCreated2, which also registers the
 * button for room events. After that, onMicModeChanged refreshes the icon, and so does a
 * successful update sent through the user info manager on click.
 */
package app.room.bottombutton.micswitch;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.info.IRoomUserInfoManager;
import com.app.audio.room.info.RoomInfoUpdateReason;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.point.RoomOperateType;
import app.common.helper.AppUtils;
import com.app.livesdk.R;

import app.room.request.UpdateRoomRequest;

public class MicSwitchButton extends MicSwitchButtonBase {

    @Override
    public ButtonType getButtonType() {
        return ButtonType.Mic_Switch;
    }

    @Override
    public void onMicModeChanged(RoomInfo.MicMode oldMode, RoomInfo.MicMode newMode) {
        // Any mode other than Free shows the apply icon.
        updateMicIcon(newMode == RoomInfo.MicMode.Free);
    }

    @Override
    public boolean isVisible() {
        if (this.host == null) {
            return false;
        }
        // The role is derived from the owner's roleInRoom, so every role other than Admin or Owner
        // hides the button.
        RoomUserRole role = RoomUserRole.get(this.host.getOwnerInfo().roomInfo.roleInRoom);
        return role == RoomUserRole.Admin || role == RoomUserRole.Owner;
    }

    @Override
    public void onButtonClick() {
        if (this.host == null) {
            return;
        }
        IRoomUserInfoManager userInfoManager = this.host.getUserInfoManager();
        if (userInfoManager == null) {
            return;
        }
        final RoomInfo roomInfo = userInfoManager.getRoomUserInfo().roomInfo;
        UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
        // The request carries the mic-mode value read from roomInfo at click time, and the
        // captured micMode is the value written back on success.
        int micMode = roomInfo.getMicModeValue();
        builder.setMicMode(micMode);
        userInfoManager.updateUserRole(builder, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean success) {
                // success is unboxed here, so the callback must receive a non-null Boolean.
                if (success.booleanValue()) {
                    // Room info changes only after the update reports success. A failure leaves
                    // the local mode and icon untouched and just shows the failure toast.
                    roomInfo.micMode = micMode;
                    MicSwitchButton.this.updateMicIcon(roomInfo.isFreeMic());
                    MicSwitchButton.this.showToast(R.string.voice_success);
                } else {
                    MicSwitchButton.this.showToast(R.string.voice_fail);
                }
            }
        }, RoomInfoUpdateReason.RoomEidt_Mic_Mode);
        // Tracking runs right after the request is sent rather than in the callback, so it counts
        // every click whatever the outcome.
        AppUtils.trackRoomOperate(this.host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Mic_Mode_Click);
    }

    @Override
    public void onSeatChanged(int vendor, int index) {
        notifyClick();
    }

    public final void updateMicIcon(boolean isFreeMode) {
        int roomMicFree = isFreeMode ? R.drawable.room_mic_free : R.drawable.room_mic_apply;
        // Without a listener the icon change is dropped, not queued; a later mode event or
        // successful update sets the icon again.
        if (listener != null) {
            listener.setButtonIcon(ButtonType.Mic_Switch, roomMicFree);
        }
    }

    @Override
    public void onViewCreated2(@NonNull View view) {
        this.host.fragment.addRoomEventListener(this);
        // Registering before the first icon update means later mode changes are delivered to
        // onMicModeChanged.
        updateMicIcon(this.host.getOwnerInfo().roomInfo.isFreeMic());
    }
}
