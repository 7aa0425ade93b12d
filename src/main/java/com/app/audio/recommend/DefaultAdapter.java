/*
 * Turns a mixed list of recommendation results into cards for a RecyclerView. loadItems rebuilds
 * the inherited items list, with a common card per RoomUserInfo and a recommend card per ArrayMap,
 * then may add a trailing card. Each card's CardType ordinal serves as its view type:
 * onCreateViewHolder asks CardFactory for that type's card, and onBindViewHolder binds the card
 * stored on the item view. The trailing card is stretched across all columns under a staggered
 * grid.
 */
package com.app.audio.recommend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.app.audio.bean.RoomUserInfo;
import com.app.list.NewPageStoreDataMgr;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.list.card.NewBaseCard;
import com.app.livesdk.R;

import app.card.CardData;
import app.list.cardfactory.CardCallback;
import app.list.cardfactory.CardFactory;
import app.chance.ArrayMap;
import app.chance.CommonUtils;

import app.common.helper.AppUtils;

import java.util.List;

public class DefaultAdapter extends NewAbsRecyclerViewAdapter {
    /**
     * Passed to every card's createViewHolder and bindViewHolder, so cards know which page they
     * are on.
     */
    public static final NewPageStoreDataMgr.NewPageType pageType = NewPageStoreDataMgr.NewPageType.PAGE_RECOMMEND;
    public final Context context;

    /**
     * refresh decides what empty input does, and loadMore forces the trailing card.
     */
    public void loadItems(boolean refresh, List<Object> list, boolean loadMore) {
        // Null or empty input clears the items only on refresh; otherwise the current items stay
        // as they are.
        if (list == null || list.isEmpty()) {
            if (refresh) {
                clearItems();
                return;
            }
            return;
        }
        // Any non-empty input replaces the current items, whatever refresh says, so the list is
        // rebuilt from this call alone.
        clearItems();
        List<CardData<?>> cardDataList = items;
        NewBaseCard.CardType type = NewBaseCard.CardType.CARD_COMMON;
        int count = list.size();
        for (int i = 0; i < count; i++) {
            Object item = list.get(i);
            if (item instanceof RoomUserInfo) {
                RoomUserInfo userInfo = (RoomUserInfo)item;
                // A user card is added only when AppUtils.containsRoomUser returns false for the
                // cards already added in this call.
                if (!AppUtils.containsRoomUser(cardDataList, userInfo)) {
                    CardData.CardDataBuilder builder = new CardData.CardDataBuilder();
                    builder.type = type;
                    builder.data = userInfo;
                    cardDataList.add(new CardData(builder));
                }
            } else if (item instanceof ArrayMap) {
                CardData.CardDataBuilder builder2 = new CardData.CardDataBuilder();
                builder2.type = NewBaseCard.CardType.CARD_RECOMMEND;
                builder2.data = item;
                cardDataList.add(new CardData(builder2));
            }
        }
        // The count is taken after skipped users: 12 user cards get a trailing card, while 4 get
        // one only when loadMore is true.
        if (items.size() >= 10 || loadMore) {
            addLastCard();
        }
        notifyDataSetChanged();
    }

    public DefaultAdapter(Context context) {
        this.context = context;
        // Item ids come from each CardData's hashCode, in getItemId.
        this.setHasStableIds(true);
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemCount() {
        return items.size();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemViewType(int position) {
        // onCreateViewHolder turns this ordinal back into a type with CardType.values(), so both
        // methods must keep using the ordinal.
        return items.get(position).type.ordinal();
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            View v = holder.itemView;
            if (v != null) {
                // A holder whose item view carries no NewBaseCard under R.id.card_id is left
                // unbound.
                Object data = v.getTag(R.id.card_id);
                if (data instanceof NewBaseCard) {
                    ((NewBaseCard)data).listener = new ItemCallback<RoomUserInfo>(this, position);
                    CommonUtils.getActivityHandler(context);
                    ((NewBaseCard)data).bindViewHolder(holder, items.get(position), context, pageType, position);
                }
            }
        }
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CardFactory.createCard(NewBaseCard.CardType.values()[viewType]).createViewHolder(parent, viewType, context, pageType);
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        boolean isStand = true;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Only StaggeredGridLayoutManager params can span. Under any other layout manager, such as
        // a LinearLayoutManager, nothing changes.
        if ((layoutParams == null || !(layoutParams instanceof StaggeredGridLayoutManager.LayoutParams))) {
            isStand = false;
        }
        // Only the trailing CARD_LAST card is made full span, for example across both columns of a
        // two-column grid.
        if (isStand && this.getItemViewType(holder.getLayoutPosition()) == NewBaseCard.CardType.CARD_LAST.ordinal()) {
            ((StaggeredGridLayoutManager.LayoutParams)holder.itemView.getLayoutParams()).setFullSpan(isStand);
        }
    }

    /**
     * The callback bound to each card: the card click listeners reach this adapter's item action
     * listener through outer, and pass extra (the bound position) on.
     */
    public static class ItemCallback<R> implements CardCallback<R> {
        public final NewAbsRecyclerViewAdapter outer;
        public final int extra;

        public ItemCallback(NewAbsRecyclerViewAdapter outer, int extra) {
            this.outer = outer;
            this.extra = extra;
        }
    }
}
