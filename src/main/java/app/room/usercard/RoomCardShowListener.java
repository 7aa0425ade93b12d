/*
 * When the room card dialog shows, reports a Room_Card_Show exposure for the dialog's user info;
 * nothing is reported while that info is null.
 */
package app.room.usercard;

import app.dialog.core.PopupDialog;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.dialog.RoomCardInformationDialog;
import com.app.audio.room.point.RoomShowType;

import app.common.helper.AppUtils;

public class RoomCardShowListener implements PopupDialog.OnShowListener {

    public final RoomCardInformationDialog dialog;

    public RoomCardShowListener(final RoomCardInformationDialog information) {
        this.dialog = information;
    }

    @Override
    public void onShow(final PopupDialog dialog2) {
        RoomUserInfo info = this.dialog.userInfo;
        if (info != null) {
            AppUtils.trackRoomExposure(info, RoomShowType.Room_Card_Show);
        }
    }
}
