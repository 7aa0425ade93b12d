/*
 * Supplies the list's placeholder card. createViewHolder inflates the load-more item layout into
 * an EmptyHolder, and bindViewHolder casts the recycled holder back and hands it the card's status
 * value.
 */
package app.list.card.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.list.NewPageStoreDataMgr;
import com.app.list.card.NewBaseCard;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;

import app.card.CardData;

public class EmptyCard extends NewBaseCard<EmptyHolder.Status> {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder vh, CardData<EmptyHolder.Status> card, Context context, NewPageStoreDataMgr.NewPageType pageType, int position) {
        // The cast assumes the holder was made by createViewHolder below; a holder of any other
        // class throws ClassCastException.
        EmptyHolder holder = (EmptyHolder) vh;
        holder.bind(card.data);

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int type, Context context, NewPageStoreDataMgr.NewPageType pageType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loadmore_item, parent, false);
        // Stores this card on the view under the card_id key, the same way RoomCard does.
        view.setTag(R.id.card_id, this);
        return new EmptyHolder(view);
    }
}
