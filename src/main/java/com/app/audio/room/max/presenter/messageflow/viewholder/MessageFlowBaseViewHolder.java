/*
 * Shared base for every message row holder. MessageFlowAdapter creates subclasses by reflection
 * through a View constructor, injects the controller and both listeners once at creation, and
 * calls onBindViewHolder with each item.
 */
package com.app.audio.room.max.presenter.messageflow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.messageflow.MessageFlowController;

import app.messageflow.model.MessageFlowItem;

public abstract class MessageFlowBaseViewHolder extends RecyclerView.ViewHolder {
    public MessageFlowItem messageContent;
    public MessageFlowController messageFlowController;
    /**
     * These are set once at creation; the emotion and gift subclasses cast them to
     * MessageFlowPresenter when a click fires.
     */
    public MessageFlowController.OnListClickListener onListClickListener;
    public MessageFlowController.OnListLongClickListener onListLongClickListener;

    public MessageFlowBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void onBindViewHolder(MessageFlowItem messageContent) {
        // Subclasses call super first, so messageContent always holds the item currently bound to
        // this row.
        this.messageContent = messageContent;
    }

    public void setMessageFlowController(MessageFlowController controller) {
        messageFlowController = controller;
    }

    public void setOnListClickListener(MessageFlowController.OnListClickListener onClickListener) {
        this.onListClickListener = onClickListener;
    }

    public void setOnListLongClickListener(MessageFlowController.OnListLongClickListener onLongClickListener) {
        this.onListLongClickListener = onLongClickListener;
    }
}
