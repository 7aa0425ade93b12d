/*
 * Callback for three room messages: invites, kick-outs and user blocks, each passed as its message
 * object.
 */
package app.room.message.dispatch;

import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

public interface RoomMessageCallback {

    void onRoomInvite(RoomInviteMessage message);

    void onRoomKickOut(RoomKickOutMessage message);

    void onUserBlocked(UserBlockMessage message);
}
