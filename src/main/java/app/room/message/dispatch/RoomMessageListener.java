/*
 * Two methods that each take a RoomMessageCallback, one for invites and one for kick-outs.
 */
package app.room.message.dispatch;

public interface RoomMessageListener {

    void onInviteHandled(RoomMessageCallback callback);

    void onKickHandled(RoomMessageCallback callback);
}
