/*
 * Forwards text, IM-image and image-content sends to a MessageSender delegate that can be
 * replaced. When no delegate is set, each send fails at once by passing false to the callback, so
 * callers still get an answer; a null callback is skipped. The class is registered as a lifecycle
 * observer but does nothing on destroy.
 */
package com.app.audio.room.core.module.messageSend;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.chat.send.ChatTextMessage;
import app.chat.send.ImageSource;
import chat.message.sender.MessageSender;

public class RoomMessageSendManagerProxy implements MessageSender, LifecycleObserver {

    /**
     * Read again on every send, so assigning a new delegate takes effect from the next call; null
     * makes every send report false.
     */
    public MessageSender delegate;

    @Override
    public void sendTextMessage(ChatTextMessage textMessage, Consumer<Boolean> callback) {
        if (delegate != null) {
            delegate.sendTextMessage(textMessage, callback);
        } else {
            // Without this check a caller that passes no callback would hit a NullPointerException
            // on the no-delegate path.
            if (callback != null) {
                callback.accept(false);
            }
        }
    }

    @Override
    public void sendIMMessage(ImageSource imageSource, Consumer<Boolean> callback) {
        if (delegate != null) {
            delegate.sendIMMessage(imageSource, callback);
        } else {
            if (callback != null) {
                callback.accept(false);
            }
        }
    }

    @Override
    public void sendImageMessage(ChatImageContent imageSource, Consumer<Boolean> callback) {
        if (delegate != null) {
            delegate.sendImageMessage(imageSource, callback);
        } else {
            if (callback != null) {
                callback.accept(false);
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {

    }
}
