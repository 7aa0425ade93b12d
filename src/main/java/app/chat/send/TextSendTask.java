/*
 * Sends one typed chat message on behalf of the state machine. It builds the user's own
 * ChatMsgContent and shows it in the room first. A message flagged as sensitive stops there and
 * reports SensitiveWords. Any other message is sent, and on Success it is dispatched to the room
 * again before the caller hears the status.
 */
package app.chat.send;

import androidx.core.util.Consumer;

import com.app.audio.im.IMStateMachine;
import com.app.audio.im.IMStatusSendStatus;
import com.torrovex.video.chat.msgcontent.ChatMsgContent;

import app.room.message.RoomMessageRouter;

public class TextSendTask implements Runnable {
    public final IMStateMachine machine;
    public final ChatTextMessage message;
    public final Consumer callback;

    public TextSendTask(IMStateMachine machine, ChatTextMessage message, Consumer callback) {
        this.machine = machine;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The content is built before the sensitive check, so even a rejected message is shown
        // locally.
        final ChatMsgContent content = ChatMsgContent.createSelfChatMsg(message.text, message.chatContent);
        RoomMessageRouter roomCallback = machine.roomCallback;
        if (roomCallback != null && content != null) {
            // The true flag marks this as the local echo, not the confirmed message dispatched
            // after sending.
            roomCallback.processor.dispatchChatMessageWithFlag(content, true);
        }
        // A sensitive message is never sent; only the caller's consumer learns of it.
        if (message.badContent) {
            if (callback != null) {
                callback.accept(IMStatusSendStatus.SensitiveWords);
            }
        } else {
            // No send listener is passed, so only the status consumer below hears the outcome of a
            // text send.
            machine.sendMessage(content.createTxtMsgFromChatMsg(message.chatContent), new Consumer() {
                @Override
                public void accept(Object o) {
                    IMStatusSendStatus result = (IMStatusSendStatus) o;
                    // The confirmed message is dispatched only on Success. The caller's consumer
                    // gets every status, including failures.
                    if (result == IMStatusSendStatus.Success) {
                        RoomMessageRouter roomCallback = machine.roomCallback;
                        if (roomCallback != null) {
                            ChatMsgContent sentContent = content;
                            if (sentContent != null) {
                                roomCallback.processor.dispatchChatMessage(sentContent);
                            }
                        }
                    }
                    if (callback != null) {
                        callback.accept(result);
                    }
                }
            }, null);
        }
    }
}
