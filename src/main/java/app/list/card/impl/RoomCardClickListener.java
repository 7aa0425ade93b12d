/*
 * Handles a click on a room card. It keeps the card and the card data bound at that time. On click
 * it casts the card's callback to DefaultAdapter.ItemCallback, takes that callback's outer
 * recycler adapter, and reports the room user together with the callback's extra value through
 * onItemClick. A missing callback or a missing adapter listener makes the click do nothing.
 */
package app.list.card.impl;

import android.view.View;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.recommend.DefaultAdapter;
import com.app.list.NewPageStoreDataMgr;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;

import app.card.CardData;
import app.list.cardfactory.CardCallback;

public final class RoomCardClickListener implements View.OnClickListener {
    public final RoomCard card;
    /**
     * Raw CardData, so its payload is cast to RoomUserInfo on click; RoomCard only builds this
     * listener with CardData<RoomUserInfo>.
     */
    public final CardData cardData;

    public RoomCardClickListener(RoomCard roomCard, CardData cardData) {
        this.card = roomCard;
        this.cardData = cardData;
    }

    public final void onClick(View view) {
        RoomCard roomCard = this.card;
        CardData data = this.cardData;
        CardCallback cardCallback = roomCard.listener;
        if (cardCallback != null) {
            RoomUserInfo roomUserInfo = (RoomUserInfo) data.data;
            // Throws ClassCastException if the callback is any other CardCallback implementation.
            DefaultAdapter.ItemCallback itemCallback = (DefaultAdapter.ItemCallback) cardCallback;
            NewAbsRecyclerViewAdapter adapter = itemCallback.outer;
            NewPageStoreDataMgr.NewPageType pageType = DefaultAdapter.pageType;
            NewAbsRecyclerViewAdapter.ItemActionListener itemActionListener = adapter.listener;
            if (itemActionListener != null) {
                itemActionListener.onItemClick(roomUserInfo, itemCallback.extra);
            }
        }
    }
}
