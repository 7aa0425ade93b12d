/*
 * Bottom-bar button for the room's ambient sound module, shown only to a room owner or admin. A
 * click asks the host for the ambient sound presenter, opens its popup and records a bottom drawer
 * click, and each seat change calls notifyClick.
 */
package ambientsound;

import androidx.annotation.NonNull;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.bottombutton.ButtonType;
import com.app.audio.room.module.ModuleType;
import com.app.audio.room.point.RoomOperateType;

import app.room.chat.listener.ChatFraAccessor;
import ambientsound.presenter.BaseAmbientSoundPresenter;
import app.common.helper.AppUtils;

public class AmbientSoundButton extends RoomEventButton {
    @Override
    public ButtonType getButtonType() {
        return ButtonType.AmbientSound;
    }

    @Override
    public boolean isVisible() {
        // Visibility depends on the info returned by host.getOwnerInfo(). While that info is null
        // the button stays hidden, and otherwise only the Admin and Owner roles show it.
        RoomUserInfo userInfo = host.getOwnerInfo();
        return userInfo != null && (userInfo.roomInfo.roleInRoom == RoomUserRole.Admin.getRole()
                || userInfo.roomInfo.roleInRoom == RoomUserRole.Owner.getRole());
    }

    @Override
    public void onAttach2(@NonNull ChatFraAccessor context) {
        super.onAttach2(context);
        // Registering as a room event listener is what lets seat changes re-run notifyClick.
        context.getAudienceManager().addUserInfoListener(this);
    }

    @Override
    public void onButtonClick() {
        // Both guards turn the click into a no-op when there is no host or no ambient sound
        // module, so no tracking event is sent in those cases either.
        if (host == null) return;
        BaseAmbientSoundPresenter presenter = (BaseAmbientSoundPresenter) host.getModule(ModuleType.AmbientSound);
        if (presenter == null) return;
        presenter.showPopup();
        AppUtils.trackRoomOperate(host.getOwnerInfo(), RoomOperateType.Bottom_Drawer_Ambient_Sound_Click);
    }

    @Override
    public boolean isSpecialButton() {
        // Being special makes MoreItemClickListener dismiss the fold-more dialog after this
        // button's click runs.
        return true;
    }

    @Override
    public void onSeatChanged(int type, int targetPosition) {
        notifyClick();
    }
}
