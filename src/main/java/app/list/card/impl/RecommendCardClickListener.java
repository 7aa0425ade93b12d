/*
 * Handles the "more" click on a recommendation card. It takes the card's callback, which must be a
 * DefaultAdapter.ItemCallback, gets the outer recycler adapter from it and calls onMoreClick on
 * that adapter's item action listener. Nothing happens when either the card's callback or the
 * adapter's listener is null.
 */
package app.list.card.impl;

import android.view.View;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.recommend.DefaultAdapter;
import com.app.list.NewPageStoreDataMgr;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.list.card.present.RecommendCard;

import app.chance.ArrayMap;
import app.list.cardfactory.CardCallback;

import java.util.List;

public final class RecommendCardClickListener implements View.OnClickListener {
    public final RecommendCard card;

    public RecommendCardClickListener(RecommendCard recommendCard) {
        this.card = recommendCard;
    }

    public final void onClick(View view) {
        RecommendCard recommendCard = this.card;
        CardCallback<ArrayMap<String, List<RoomUserInfo>>> cardCallback = recommendCard.listener;
        if (cardCallback != null) {
            // A callback that is not an ItemCallback throws ClassCastException here.
            NewAbsRecyclerViewAdapter adapter = ((DefaultAdapter.ItemCallback) (Object) cardCallback).outer;
            NewPageStoreDataMgr.NewPageType pageType = DefaultAdapter.pageType;
            NewAbsRecyclerViewAdapter.ItemActionListener itemActionListener = adapter.listener;
            if (itemActionListener != null) {
                itemActionListener.onMoreClick();
            }
        }
    }
}
