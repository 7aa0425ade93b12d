/*
 * Feeds the message list into a RecyclerView. Each row's view type comes from its item, and
 * onCreateViewHolder maps that type through MessageFlowType to a layout and a holder class that it
 * builds by reflection. onBindViewHolder then hands the item at that position to the holder.
 * MessageFlowController owns this adapter, replaces messageItems and dispatches diff updates. The
 * controller reference and the two list listeners are copied into every holder when it is created.
 */
package com.app.audio.room.max.presenter.messageflow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowBaseViewHolder;
import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowDefaultViewHolder;
import com.app.audio.room.max.presenter.messageflow.viewholder.MessageFlowType;

import app.common.helper.AppUtils;
import app.messageflow.model.MessageFlowItem;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class MessageFlowAdapter extends RecyclerView.Adapter {
    public MessageFlowController messageFlowController;
    /**
     * Both listeners are read only in onCreateViewHolder, so assign them before the list first
     * lays out; holders created earlier keep the old value, which is null at first.
     */
    public MessageFlowController.OnListClickListener onListClickListener;
    public MessageFlowController.OnListLongClickListener onListLongClickListener;
    /**
     * MessageFlowController.setMessages changes this list in place; the adapter itself only reads
     * from it.
     */
    public List<MessageFlowItem> messageItems;

    public MessageFlowAdapter(MessageFlowController controller) {
        super();
        messageItems = new ArrayList<>();
        messageFlowController = controller;
    }

    @Override
    public int getItemCount() {
        return messageItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item's hashCode rather than its position, so it stays with the
        // item when rows shift.
        return messageItems.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return messageItems.get(position).getViewType();
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow((MessageFlowBaseViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow((MessageFlowBaseViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MessageFlowBaseViewHolder holderBase = (MessageFlowBaseViewHolder) holder;
        holderBase.onBindViewHolder(messageItems.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MessageFlowType type = MessageFlowType.getType(viewType);

        View itemView = LayoutInflater.from(parent.getContext()).inflate(type.getLayoutId(), parent, false);
        Class<? extends MessageFlowBaseViewHolder> viewHolderClass = type.getViewHolderClass();
        MessageFlowBaseViewHolder viewHolder;
        try {
            // The holder class needs a public constructor taking a single View. If any of the
            // caught failures occurs, it is logged and the row falls back to
            // MessageFlowDefaultViewHolder, which shows the inflated layout with nothing bound
            // into it.
            viewHolder = viewHolderClass.getConstructor(new Class[]{View.class}).newInstance(itemView);
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException exception) {
            AppUtils.logRoomExceptionIf("MessageFlowViewHolderFactory", exception, true);
            viewHolder = new MessageFlowDefaultViewHolder(itemView);
        }
        viewHolder.setMessageFlowController(messageFlowController);
        viewHolder.setOnListClickListener(onListClickListener);
        viewHolder.setOnListLongClickListener(onListLongClickListener);
        return viewHolder;
    }
}
