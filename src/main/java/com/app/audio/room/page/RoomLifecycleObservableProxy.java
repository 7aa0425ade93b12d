/*
 * Relays room events from another HeartInfoListener to this object. attach stores the delegate and
 * registers callback with it. The callback forwards room-type changes, leave requests, envelopes,
 * user-info changes, room closing and room leaving to this proxy's own methods, and passes the
 * other events to static helpers on RoomEventDispatcher. As a LifecycleObserver added to a
 * lifecycle, it removes callback from the delegate on ON_DESTROY. Join-result observation goes
 * straight through to the delegate.
 */
package com.app.audio.room.page;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.request.RoomJoinRequest;
import com.app.audio.room.request.RoomLeaveType;

import app.audio.data.RoomEnvelope;
import app.audio.room.event.HeartInfoListener;
import app.audio.room.event.RoomEventDispatcher;
import app.audio.room.event.RoomEventListener;
import app.room.dialog.RoomUpdateEvent;

/**
 * 将被代理对象的房间事件转发给自身
 */
public class RoomLifecycleObservableProxy extends HeartInfoListener implements LifecycleObserver {
    /**
     * Set by attach and null until then; while it is null, observeJoinResult and onDestroy do
     * nothing.
     */
    public HeartInfoListener delegate;
    /**
     * Created once per proxy, so removeListener in onDestroy receives the same object that attach
     * registered.
     */
    public RoomEventListener callback = new RoomEventListener() {
        @Override
        public void onRoomTypeChanged(RoomInfo.RoomType oldType, RoomInfo.RoomType newType) {
            RoomLifecycleObservableProxy.this.onRoomTypeChanged(oldType, newType);
        }

        @Override
        public void onLeaveRequested(RoomLeaveType type) {
            RoomLifecycleObservableProxy.this.onLeaveRequested(type);
        }

        @Override
        public void onEventReceived(RoomEnvelope envelope) {
            RoomLifecycleObservableProxy.this.onEventReceived(envelope);
        }

        @Override
        public void onUserInfoChanged(RoomUserInfo newUserInfo) {
            RoomLifecycleObservableProxy.this.onUserInfoChanged(newUserInfo);
        }

        @Override
        public void onRoomClosed() {
            RoomLifecycleObservableProxy.this.onRoomClosed();
        }

        @Override
        public void onRoomLeft(RoomLeaveType leaveType) {
            RoomLifecycleObservableProxy.this.onRoomLeft(leaveType);
        }

        @Override
        public void onEnterUiType(RoomUIType type) {
            RoomEventDispatcher.dispatchExitUiType(this, type);
        }

        @Override
        public void onExitUiType(RoomUIType type) {
            RoomEventDispatcher.dispatchEnterUiType(this, type);
        }

        @Override
        public void showPage(IRoomPage page, RoomUIType type) {
            // Inside this anonymous class, this refers to the listener, not the proxy, so the
            // dispatcher receives the callback object.
            RoomEventDispatcher.dispatchShowPage(this, page, type);
        }

        @Override
        public void onRoomTypeUpdated(RoomInfo.RoomType oldRoomType, RoomInfo.RoomType newRoomType, RoomUpdateEvent room_update_event) {
            RoomEventDispatcher.dispatchRoomTypeUpdated(this, oldRoomType, newRoomType, room_update_event);
        }

        @Override
        public void onJoinRequest(RoomUserInfo roomUserInfo, RoomJoinRequest.JoinResult joinResult, Consumer<RoomJoinRequest.ResponseCode> joinRoomResultConsumer) {
            RoomEventDispatcher.dispatchJoinRequest(this, roomUserInfo, joinResult, joinRoomResultConsumer);
        }

        @Override
        public void onJoinRoom(RoomUserInfo roomUserInfo, RoomJoinRequest.JoinResult joinResult) {
            RoomEventDispatcher.dispatchJoinRoom(this, roomUserInfo, joinResult);
        }

    };

    /**
     * Registers nothing on the proxy itself; if no delegate is attached, the observer is dropped
     * without notice.
     */
    @Override
    public void observeJoinResult(@NonNull LifecycleOwner owner, @NonNull Observer<Pair<RoomUserInfo, RoomJoinRequest.JoinResult>> observer) {
        if (delegate != null) {
            delegate.observeJoinResult(owner, observer);
        }
    }

    /**
     * Until this runs, callback is registered nowhere and delegate is null, so the proxy relays no
     * events.
     */
    public void attach(@NonNull HeartInfoListener delegate) {
        this.delegate = delegate;
        delegate.addListener(callback);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // Copied to a local so that the null check and the removeListener call use the same
        // reference.
        HeartInfoListener delegate = this.delegate;
        if (delegate != null) {
            delegate.removeListener(callback);
        }
    }

}
