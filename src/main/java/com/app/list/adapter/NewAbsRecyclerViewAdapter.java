/*
 * Holds an ordered list of card entries for a RecyclerView and leaves view creation and binding to
 * subclasses. The list can end with one footer entry of type CARD_LAST whose data is an
 * EmptyHolder.Status. addLastCard appends that footer, and setLastStatus later swaps its status
 * and refreshes only that row. Card clicks go out through listener, and defaultCallback starts as
 * an InviteCallback with no overrides.
 */
package com.app.list.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomUserInfo;
import com.app.list.card.NewBaseCard;
import com.app.live.boost.uplive.EmptyHolder;

import app.card.CardData;
import d.a.e0.invite.callback.InviteCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * view controller for data.
 */

public abstract class NewAbsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cards in display order; subclasses bind from it, and the footer methods look only at its
     * final element.
     */
    public final List<CardData<?>> items = new ArrayList<>();

    public ItemActionListener<?> listener;
    public InviteCallback defaultCallback;

    public interface ItemActionListener<T> {
        /**
         * item click for card.
         *
         * @param userInfo current userInfo
         * @param position item position
         */
        void onItemClick(@Nullable RoomUserInfo userInfo, int position);

        /**
         * item long click for card.
         *
         * @param userInfo current userInfo
         * @param position item position
         */
        void onItemLongClick(@Nullable RoomUserInfo userInfo, int position);

        void onLastCardClick();

        /**
         * click on a room of a recommend card.
         */
        void onRecommendItemClick(@Nullable RoomUserInfo userInfo, int position);

        /**
         * click on "more" of a recommend card.
         */
        void onMoreClick();

        /**
         * follow click on a user of a follow recommend card.
         */
        void onItemFollow(@Nullable RoomUserInfo userInfo, int position);
    }

    public NewAbsRecyclerViewAdapter() {
        defaultCallback = new InviteCallback() {
        };
    }

    /**
     * Appends the footer only when the list is non-empty and its last entry is not already a
     * footer, so repeated calls add at most one; no change notification is sent here.
     */
    public void addLastCard() {
        if (items == null || items.size() <= 0) return;
        int position = items.size() - 1;
        CardData cardData = items.get(position);
        NewBaseCard.CardType type = cardData.type;
        if (type != NewBaseCard.CardType.CARD_LAST) {
            CardData.CardDataBuilder builder = new CardData.CardDataBuilder<>();
            builder.type = NewBaseCard.CardType.CARD_LAST;
            builder.data = EmptyHolder.Status.NORMAL;
            this.items.add(new CardData(builder));
        }
    }

    /**
     * Clears and redraws the whole list; an already empty list returns early with no notification.
     */
    public void clearItems() {
        if (items == null || items.size() <= 0) return;
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Acts only when the final entry is a footer holding a Status different from the one given, so
     * setting the same status twice redraws nothing.
     */
    public void setLastStatus(@NonNull EmptyHolder.Status status) {
        if (items == null || items.size() == 0) return;
        int position = items.size() - 1;
        CardData cardData = items.get(position);
        Object data = cardData.data;
        NewBaseCard.CardType type = cardData.type;
        if (type == NewBaseCard.CardType.CARD_LAST) {
            if (data instanceof EmptyHolder.Status && data != status) {
                cardData.data = status;
                notifyItemChanged(position);
            }
        }
    }
}
