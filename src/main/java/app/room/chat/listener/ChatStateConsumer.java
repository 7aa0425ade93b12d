/*
 * Reacts to a follow-user result by telling the room component's follow controller that a user was
 * followed. It does nothing while the component is null.
 */
package app.room.chat.listener;

import androidx.core.util.Consumer;

import app.follow.user.FollowUserResult;
import app.core.holder.RoomComponent;
import com.app.audio.room.max.ordinary.ChatFraBase;

/**
 * \u5173\u6ce8\u72b6\u6001\u6d88\u606f\u56de\u8c03\u5904\u7406\u7c7b
 */
public class ChatStateConsumer implements Consumer {

    public final ChatFraBase fragment;

    public ChatStateConsumer(ChatFraBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object obj) {
        // The cast throws ClassCastException for any payload that is not a FollowUserResult;
        // onUserFollow receives nothing from it.
        FollowUserResult followUserResult = (FollowUserResult) obj;
        RoomComponent roomComponent = fragment.roomComponent;
        if (roomComponent != null) {
            roomComponent.getFollowController().onUserFollow();
        }
    }
}
