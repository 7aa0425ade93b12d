/*
 * Records how long passes between successive leave requests. It relays every other room callback
 * unchanged to the matching RoomEventDispatcher method, passing itself as the first argument.
 * startTime marks the start of the current interval and is reset on each leave request.
 */
package com.app.audio.room.min.point;

import androidx.core.util.Consumer;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.page.IRoomPage;
import com.app.audio.room.page.RoomUIType;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;
import com.torrovex.video.chat.presenter.IPageLifecycle;

import app.audio.data.RoomEnvelope;
import app.audio.room.event.RoomEventDispatcher;
import app.audio.room.event.RoomEventListener;
import app.room.dialog.RoomUpdateEvent;

public class MinTimeStatistics implements IPageLifecycle, RoomEventListener {
    /**
     * Set when the object is created, so the first leave request measures from construction.
     */
    public long startTime = System.currentTimeMillis();
    public boolean started = false;
    /**
     * Milliseconds from the previous leave request, or from construction, to the latest one.
     */
    public long minimizedDuration;


    @Override
    public void onLeaveRequested(RoomLeaveType type) {
        // A zero start, which only an outside write to this public field can produce, skips the
        // measurement but still restarts the clock.
        if (startTime != 0) {
            // Example: startTime 10000 and now 25000 give 15000 ms.
            minimizedDuration = (System.currentTimeMillis() - startTime);
        }
        startTime = System.currentTimeMillis();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onJoinRequest(RoomUserInfo roomUserInfo, RoomJoinRequest.JoinResult result, Consumer resultConsumer) {
        // The result consumer is only handed on; it is not invoked here.
        RoomEventDispatcher.dispatchJoinRequest(this, roomUserInfo, result, resultConsumer);
    }

    @Override
    public void onJoinRoom(RoomUserInfo roomUserInfo, RoomJoinRequest.JoinResult result) {
        RoomEventDispatcher.dispatchJoinRoom(this, roomUserInfo, result);
    }

    @Override
    public void onRoomLeft(RoomLeaveType type) {
        RoomEventDispatcher.dispatchRoomLeft(this, type);
    }

    @Override
    public void onRoomClosed() {
        RoomEventDispatcher.dispatchRoomClosed(this);
    }

    @Override
    public void onUserInfoChanged(RoomUserInfo roomUserInfo) {
        RoomEventDispatcher.dispatchUserInfoChanged(this, roomUserInfo);
    }

    @Override
    public void onRoomTypeUpdated(RoomInfo.RoomType newType, RoomInfo.RoomType oldType, RoomUpdateEvent info) {
        RoomEventDispatcher.dispatchRoomTypeUpdated(this, newType, oldType, info);
    }

    @Override
    public void onRoomTypeChanged(RoomInfo.RoomType newType, RoomInfo.RoomType oldType) {
        RoomEventDispatcher.dispatchRoomTypeChanged(this, newType, oldType);
    }

    @Override
    public void onEnterUiType(RoomUIType type) {
        RoomEventDispatcher.dispatchEnterUiType(this, type);
    }

    @Override
    public void onExitUiType(RoomUIType type) {
        RoomEventDispatcher.dispatchExitUiType(this, type);
    }

    @Override
    public void showPage(IRoomPage page, RoomUIType roomUIType) {
        RoomEventDispatcher.dispatchShowPage(this, page, roomUIType);
    }

    @Override
    public void onEventReceived(RoomEnvelope envelope) {
        RoomEventDispatcher.dispatchEventReceived(this, envelope);
    }
}
