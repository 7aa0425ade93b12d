/*
 * A Runnable that closes the room on the stored service with the stored leave type, so the close
 * can be passed to anything that runs a Runnable.
 */
package app.audio.room.keep;

import com.app.audio.room.min.AudioRoomKeepService;
import com.app.audio.room.request.RoomLeaveType;

/*****************
 * 退房
 *****************/
public class LeaveRoomTask implements Runnable {

    public final AudioRoomKeepService service;
    public final RoomLeaveType type;

    public LeaveRoomTask(AudioRoomKeepService service, RoomLeaveType type) {
        this.service = service;
        this.type = type;
    }

    @Override
    public void run() {
        service.closeRoom(type);
    }
}
