/*
 * Forwards each RoomFollowResult it receives to the scene holder of the fragment's room component
 * as an event. The component is read at call time, and the event is dropped while it is null.
 */
package app.room.chat.listener;

import androidx.core.util.Consumer;

import app.follow.room.RoomFollowResult;
import app.core.holder.RoomComponent;
import com.app.audio.room.max.ordinary.ChatFraBase;

/**
 * \u623f\u95f4\u5173\u6ce8\u6d88\u606f\u56de\u8c03\u5904\u7406\u7c7b
 */
public class ChatEventConsumer implements Consumer {

    public final ChatFraBase fragment;

    public ChatEventConsumer(ChatFraBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        // Any other payload type throws ClassCastException here, while null passes the cast and is
        // forwarded.
        RoomFollowResult allRoomFollow = (RoomFollowResult) obj;
        RoomComponent roomComponent = fragment.roomComponent;
        if (roomComponent != null) {
            roomComponent.getSceneHolder().notifyEvent(allRoomFollow);
        }
    }
}
