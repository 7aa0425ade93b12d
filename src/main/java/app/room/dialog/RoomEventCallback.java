/*
 * Single-method callback that receives a RoomFollowResult.
 */
package app.room.dialog;

import app.follow.room.RoomFollowResult;

public interface RoomEventCallback {
    void onEvent(RoomFollowResult result);
}
