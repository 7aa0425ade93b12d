/*
 * First handler in a chain of room-type requests. A positive confirmation sends an update with the
 * dialog's current room type, and its result goes to RoomExitFirstStepHandler, which then requests
 * the roomType stored here.
 */
package app.room.usercard;

import androidx.core.util.Consumer;

import app.room.request.UpdateRoomRequest;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.dialog.RoomExitHostDialog;

public class RoomExitConfirmHandler
        implements Consumer {

    public final RoomExitHostDialog dialog;
    public final RoomInfo.RoomType roomType;

    public RoomExitConfirmHandler(RoomExitHostDialog hostDialog, RoomInfo.RoomType roomType) {
        this.dialog = hostDialog;
        this.roomType = roomType;
    }

    @Override
    public void accept(Object result) {
        // A negative result sends no request and shows nothing.
        if ((Boolean) result) {
            UpdateRoomRequest.UpdateRoomBuilder builder = new UpdateRoomRequest.UpdateRoomBuilder();
            builder.setRoomType(this.dialog.roomType.getType());
            RoomExitFirstStepHandler callback = new RoomExitFirstStepHandler(this);
            this.dialog.requestRoomType(builder, callback);
        }
    }
}
