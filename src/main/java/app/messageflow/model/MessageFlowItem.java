/*
 * Wraps a message content with the index of its view type in MessageFlowType. The Builder computes
 * the type once, at build time. An item made with the no-arg constructor keeps -1 and works its
 * type out from the content on each getViewType call.
 */
package app.messageflow.model;

import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowType;

import io.rong.imlib.model.MessageContent;

public class MessageFlowItem {

    public MessageContent content;

    // -1 means the view type is taken from the content on demand
    public int viewType = -1;

    public MessageFlowItem(Builder builder){
        this.content = builder.content;
        this.viewType = builder.viewType;
    }

    public MessageFlowItem(){}

    public static class Builder{
        public MessageContent content;

        public  int viewType;

        public final MessageFlowItem build(){
            // Any viewType set on the Builder is overwritten here, so the type always comes from
            // the content.
            viewType = MessageFlowType.getViewType(content).ordinal();
            return new MessageFlowItem(this);
        }

    }

    public int getViewType(){
        if(viewType != -1){
            return viewType;
        }
        // This is recomputed on each call and not stored back into viewType.
        return MessageFlowType.getViewType(content).ordinal();
    }
}
