/*
 * Contract for a room message flow: append content, read the flow and image lists, and register or
 * remove change listeners.
 */
package room.message.flow;

import com.torrovex.video.chat.msgcontent.ChatImageContent;

import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;

import app.messageflow.model.MessageFlowItem;

public interface MessageManager {
    void addMessage(MessageContent content);
    ArrayList<MessageFlowItem> getMessages();
    ArrayList<ChatImageContent> getImageMessages();
    void addListener(MessageListener listener);
    void removeListener(MessageListener listener);
}
