/*
 * Puts a MessageManager delegate behind the MessageFlowBase interface. Adds go to the delegate,
 * and reads return the delegate's lists, or null while no delegate is set. flowListener passes
 * each changed item list to updateItems, and on lifecycle destroy it is removed from the current
 * delegate.
 */
package com.app.audio.room.core.module.messageflow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.messageflow.model.MessageFlowItem;
import base.live.room.module.core.feature.flow.MessageFlowBase;
import room.message.flow.MessageListener;
import room.message.flow.MessageManager;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

public class RoomMessageFlowDataManagerProxy extends MessageFlowBase implements MessageManager, LifecycleObserver {

    public MessageManager delegate;

    @Override
    public void addMessage(MessageContent messageContent) {
        if (delegate != null) {
            delegate.addMessage(messageContent);
        }
    }

    @Override
    public ArrayList<MessageFlowItem> getMessages() {
        if (delegate != null) {
            return delegate.getMessages();
        }
        // Callers get null here, not an empty list, so they must null-check the result.
        return null;
    }

    @Override
    public ArrayList<ChatImageContent> getImageMessages() {
        if (delegate != null) {
            return delegate.getImageMessages();
        }
        return null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (delegate != null) {
            // Only the delegate held at destroy time is detached, so if the delegate is swapped
            // earlier, the old one keeps its listener.
            delegate.removeListener(flowListener);
        }
    }

    /**
     * Created once per instance, so the same object reaches removeListener in onDestroy.
     */
    public MessageListener flowListener = new MessageListener() {

        @Override
        public void onMessagesChanged(ArrayList<MessageFlowItem> messageFlowItems) {
            updateItems(messageFlowItems);
        }
    };

}
