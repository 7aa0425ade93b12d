package app.room.message.dispatch;

import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

import app.audio.callback.BeamSeatList;

/**
 * The room message callbacks of a RoomMessageDispatcher. Callbacks are added with addListener (or
 * onKickHandled) and removed with removeListener (or onInviteHandled, which a page passes its
 * callback to when it is destroyed). Invite, kick-out and block messages go to every callback
 * registered at that moment.
 */
public class RoomMessageDelegate extends BeamSeatList<RoomMessageCallback> {

    public void onKickHandled(RoomMessageCallback callback) {
        addListener(callback);
    }

    public void onInviteHandled(RoomMessageCallback callback) {
        removeListener(callback);
    }

    public void onRoomInvite(RoomInviteMessage message) {
        for (Object callback : items.toArray()) {
            ((RoomMessageCallback) callback).onRoomInvite(message);
        }
    }

    public void onRoomKickOut(RoomKickOutMessage message) {
        for (Object callback : items.toArray()) {
            ((RoomMessageCallback) callback).onRoomKickOut(message);
        }
    }

    public void onUserBlocked(UserBlockMessage message) {
        for (Object callback : items.toArray()) {
            ((RoomMessageCallback) callback).onUserBlocked(message);
        }
    }
}
