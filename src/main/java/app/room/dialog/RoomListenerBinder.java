/*
 * Utility with a static bind that takes a callback and a follow result; its body is empty, so
 * neither argument is used.
 */
package app.room.dialog;

import app.follow.room.RoomFollowResult;

public final class RoomListenerBinder {

    // No-op default for RoomEventCallback.onEvent.
    public static void bind(final RoomEventCallback callback, final RoomFollowResult result) {
    }
}
