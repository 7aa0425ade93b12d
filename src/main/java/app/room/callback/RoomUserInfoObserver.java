/*
 * Observes room user info and hands each value to the manager's user info manager, tagged with the
 * IM_Update reason. Unlike the leave and toast observers, it does not depend on a page being
 * attached.
 */
package app.room.callback;

import androidx.lifecycle.Observer;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.info.RoomInfoUpdateReason;

public class RoomUserInfoObserver implements Observer {
    public final BaseRoomCoreDataManager manager;
    public RoomUserInfoObserver(BaseRoomCoreDataManager manager) {
        this.manager = manager;
    }
    @Override
    public void onChanged(Object value) {
        RoomUserInfo user = (RoomUserInfo) value;
        manager.userInfoManager.updateUserInfo(user, RoomInfoUpdateReason.IM_Update);
    }
}
