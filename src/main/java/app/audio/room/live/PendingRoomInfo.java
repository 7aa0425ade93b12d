/*
 * A plain holder pairing a room user info with a leave type, with no behavior of its own.
 */
package app.audio.room.live;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.request.RoomLeaveType;

public class PendingRoomInfo {

    public RoomUserInfo info;

    public RoomLeaveType leaveType;
}
