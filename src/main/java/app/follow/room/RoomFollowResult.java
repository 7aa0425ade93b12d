/*
 * A plain, mutable holder that pairs a room id with the success flag and server code the room
 * notifiers hand to their callbacks.
 */
package app.follow.room;

import com.app.follow.ServerReturnCode;

/**
 * Class for carrying result of following
 */
public class RoomFollowResult {
    public String roomId;
    public boolean succeeded;
    public ServerReturnCode code;
    public RoomFollowResult(String roomId, boolean succeeded, ServerReturnCode code) {
        this.roomId = roomId;
        this.succeeded = succeeded;
        this.code = code;
    }
}
