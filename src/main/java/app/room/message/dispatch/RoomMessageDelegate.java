package app.room.message.dispatch;

import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

import app.audio.callback.BeamSeatList;

/**
 * The room message callbacks of a RoomMessageDispatcher. onKickHandled registers a callback and
 * onInviteHandled, which a page passes its callback to when it is destroyed, removes it. Invite,
 * kick-out and block messages go to every callback registered at that moment.
 */
public class RoomMessageDelegate {

    public final BeamSeatList<RoomMessageCallback> callbacks = new BeamSeatList<>();

    public void onKickHandled(RoomMessageCallback callback) {
        callbacks.addListener(callback);
    }

    public void onInviteHandled(RoomMessageCallback callback) {
        callbacks.removeListener(callback);
    }

    public void onRoomInvite(RoomInviteMessage message) {
        for (Object callback : callbacks.items.toArray()) {
            ((RoomMessageCallback) callback).onRoomInvite(message);
        }
    }

    public void onRoomKickOut(RoomKickOutMessage message) {
        for (Object callback : callbacks.items.toArray()) {
            ((RoomMessageCallback) callback).onRoomKickOut(message);
        }
    }

    public void onUserBlocked(UserBlockMessage message) {
        for (Object callback : callbacks.items.toArray()) {
            ((RoomMessageCallback) callback).onUserBlocked(message);
        }
    }
}
