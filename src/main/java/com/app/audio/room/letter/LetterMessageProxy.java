/*
 * Hooks letter messaging into an owner's lifecycle. messageListener redirects each of its three
 * callbacks to the like-named method on this proxy. When the owner is destroyed, the same listener
 * object is passed to manager through onInviteHandled.
 */
package com.app.audio.room.letter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.app.letter.message.rong.audio.RoomInviteMessage;
import com.app.letter.message.rong.audio.RoomKickOutMessage;
import com.app.letter.message.rong.audio.UserBlockMessage;

import app.room.message.dispatch.RoomMessageDelegate;
import app.room.message.dispatch.RoomMessageCallback;
import app.room.message.dispatch.RoomMessageListener;

/**
 * Relays user-block, room-invite and kick-out letter messages from messageListener to the callbacks
 * added to this proxy.
 */
public class LetterMessageProxy extends RoomMessageDelegate implements RoomMessageListener, LifecycleObserver {

    public RoomMessageListener manager;

    public RoomMessageCallback messageListener = new RoomMessageCallback() {
        @Override
        public void onUserBlocked(UserBlockMessage message) {
            // Qualified with LetterMessageProxy.this because an unqualified call here would
            // resolve to this anonymous callback's own method and recurse.
            LetterMessageProxy.this.onUserBlocked(message);
        }

        @Override
        public void onRoomInvite(RoomInviteMessage message) {
            LetterMessageProxy.this.onRoomInvite(message);
        }

        @Override
        public void onRoomKickOut(RoomKickOutMessage message) {
            LetterMessageProxy.this.onRoomKickOut(message);
        }
    };

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (manager != null) {
            manager.onInviteHandled(messageListener);
        }
    }
}
