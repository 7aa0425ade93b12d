/*
 * Callback that receives the current message flow list when it changes.
 */
package room.message.flow;

import java.util.ArrayList;

import app.messageflow.model.MessageFlowItem;

public interface MessageListener {
    void onMessagesChanged(ArrayList<MessageFlowItem> messages);
}
