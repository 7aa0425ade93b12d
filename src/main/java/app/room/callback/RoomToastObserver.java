/*
 * Observes strings and shows each one as a toast on the data manager's current page. The page is
 * read at delivery time; without a page, the message is dropped.
 */
package app.room.callback;

import androidx.lifecycle.Observer;

import com.app.audio.room.core.BaseRoomCoreDataManager;
import com.app.audio.room.page.IRoomPage;

public class RoomToastObserver implements Observer {
    public final BaseRoomCoreDataManager manager;
    public RoomToastObserver(BaseRoomCoreDataManager manager) {
        this.manager = manager;
    }
    @Override
    public void onChanged(Object value) {
        String message = (String) value;
        IRoomPage page = manager.page;
        if (page != null) {
            page.showToast(message);
        }
    }
}
