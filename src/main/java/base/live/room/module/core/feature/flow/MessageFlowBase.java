package base.live.room.module.core.feature.flow;

import java.util.ArrayList;

import app.audio.callback.BeamSeatList;
import app.messageflow.model.MessageFlowItem;
import room.message.flow.MessageListener;

/**
 * Keeps the listeners of a room's message flow and passes each new item list on to all of them,
 * in the order they were added.
 */
public class MessageFlowBase extends BeamSeatList<MessageListener> {

    /**
     * The message flow now holds these items.
     */
    public void updateItems(ArrayList<MessageFlowItem> messageFlowItems) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            items.get(i).onMessagesChanged(messageFlowItems);
        }
    }
}
