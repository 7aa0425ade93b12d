package com.app.audio.room.letter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

import app.live.audio.room.letter.RoomMessageBase;
import app.room.message.dispatch.RoomMessageCallback;
import app.live.audio.room.letter.RoomMessageListener;

/**
 * Relays user-block, room-invite and kick-out letter messages from messageListener to the matching
 * handle methods.
 */
public class LetterMessageProxy extends RoomMessageBase implements RoomMessageListener, LifecycleObserver {

    public RoomMessageListener manager;

    public RoomMessageCallback messageListener = new RoomMessageCallback() {
        @Override
        public void onUserBlocked(UserBlockMessage message) {
            handleUserBlocked(message);
        }

        @Override
        public void onRoomInvite(RoomInviteMessage message) {
            handleRoomInvite(message);
        }

        @Override
        public void onRoomKickOut(RoomKickOutMessage message) {
            handleRoomKickOut(message);
        }
    };

    /**
     * Passes messageListener to manager.onInviteHandled when the lifecycle ends. Nothing happens
     * while manager is null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (manager != null) {
            manager.onInviteHandled(messageListener);
        }
    }
}
