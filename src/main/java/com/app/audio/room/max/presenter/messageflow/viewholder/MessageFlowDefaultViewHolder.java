/*
 * Fallback row holder with no views of its own; binding only stores the item.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.view.View;

public class MessageFlowDefaultViewHolder extends MessageFlowBaseViewHolder {

    public MessageFlowDefaultViewHolder(View itemView) {
        super(itemView);
    }
}
