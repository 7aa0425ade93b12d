/*
 * Base for card types: each card creates its own view holder and binds a CardData of its data type
 * T into it, both calls receiving the page type so one card can serve several pages. CardType
 * names the kinds of entries the list adapter holds, with CARD_LAST as the footer.
 */
package com.app.list.card;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.list.NewPageStoreDataMgr;

import app.card.CardData;
import app.list.cardfactory.CardCallback;

public abstract class NewBaseCard<T> {
    public enum CardType {
        CARD_COMMON,
        CARD_LAST,
        CARD_RECOMMEND
    }

    public CardCallback<T> listener;

    public NewBaseCard() {
    }

    /**
     * 卡片绑定数据显示
     *
     * @param holder      卡片Holder
     * @param cardData    卡片数据
     * @param mContent    Context
     * @param newPageType 页面类型
     * @param position    卡片位置
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, CardData<T> cardData,
                                        Context mContent, NewPageStoreDataMgr.NewPageType newPageType, int position);

    /**
     * 卡片视图创建：实例话卡片视图和卡片的Holder
     *
     * @return Holder
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType,
                                                             Context mContent, NewPageStoreDataMgr.NewPageType newPageType);
}
