/*
 * Observes leave types and asks the data manager's current page to leave the room with each type
 * it receives. The page is read at delivery time; when none is attached, the value is dropped.
 */
package app.room.callback;

import androidx.lifecycle.Observer;

import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.request.RoomLeaveType;

public class RoomLeaveObserver implements Observer {
    public final BaseRoomCoreDataManager manager;
    public RoomLeaveObserver(BaseRoomCoreDataManager manager) {
        this.manager = manager;
    }
    @Override
    public void onChanged(Object value) {
        RoomLeaveType type = (RoomLeaveType) value;
        IRoomPage page = manager.page;
        if (page != null) {
            page.leaveRoom(type);
        }
    }
}
