/*
 * Declares the room user info manager contract: it observes the page lifecycle, listens to room IM
 * messages and receives room events, while exposing the current user's id, room id, role and owner
 * status.
 */
package com.app.audio.room.info;

import androidx.core.util.Consumer;
import androidx.lifecycle.LifecycleObserver;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.SimpleUserInfo;

import app.room.dialog.RoomEventCallback;
import app.room.dialog.RoomEventListener;
import app.live.audio.room.event.RoomEventBase;
import app.room.message.RoomMessageListener;
import app.room.request.UpdateRoomRequest;

public interface IRoomUserInfoManager extends LifecycleObserver ,RoomMessageListener, RoomEventCallback {

    void addUserInfoListener(RoomEventListener listener);

    void removeUserInfoListener(RoomEventListener listener);

    RoomEventBase getRoomConfig();

    /**
     * Each update names its trigger with a RoomInfoUpdateReason.
     */
    void updateUserInfo(RoomUserInfo result, RoomInfoUpdateReason roomError);

    /**
     * The request is described by the builder, and the outcome comes back through the Boolean
     * consumer rather than a return value.
     */
    void updateUserRole(UpdateRoomRequest.UpdateRoomBuilder builder, Consumer<Boolean> onConsumer, RoomInfoUpdateReason reason);

    String getUserId();

    String getRoomId();

    boolean isOwner();

    void setSimpleUserInfo(SimpleUserInfo simpleUserInfo);

    void setRoleType(int roleType);

    RoomUserInfo getRoomUserInfo();

    RoomUserRole getUserRole();
}
