/*
 * Static helpers, one each for invite, kick-out and block messages, that take a
 * RoomMessageCallback and a message. Their bodies are empty, so the callback is never called.
 */
package app.room.message.dispatch;

import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

// No-op default implementations of the RoomMessageCallback callbacks.
public final class RoomMessageHandler {

    public static void handleInvite(final RoomMessageCallback callback, final RoomInviteMessage message) {

    }

    public static void handleKickOut(final RoomMessageCallback callback, final RoomKickOutMessage message) {

    }

    public static void handleBlock(final RoomMessageCallback callback, final UserBlockMessage message) {

    }
}
