/*
 * A home-list card whose data maps keys to lists of room users. It shows the list under the
 * "recommend" key as a nested, non-scrolling list with a refresh control. createViewHolder
 * inflates the layout and tags the root view with this card. bindViewHolder wires both refresh
 * views to one shared click listener and gives the nested list a fresh FollowRecommendAdapter.
 */
package com.app.list.card.present;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomUserInfo;
import com.app.list.NewPageStoreDataMgr;
import com.app.list.card.NewBaseCard;
import com.app.livesdk.R;

import app.card.CardData;
import app.list.card.impl.RecommendCardClickListener;
import app.list.card.impl.RecommendCardRef;
import app.chance.ArrayMap;

import java.util.List;

public class RecommendCard extends NewBaseCard<ArrayMap<String, List<RoomUserInfo>>> {

    /**
     * Built once per card and shared by both refresh views, so either one triggers the same
     * handler.
     */
    public final View.OnClickListener clickListener = new RecommendCardClickListener(this);

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, CardData<ArrayMap<String, List<RoomUserInfo>>> cardData, Context mContent, NewPageStoreDataMgr.NewPageType newPageType, final int position) {
        // Holders of any other type are ignored rather than cast.
        if (holder instanceof RecommendCardViewHolder) {
            RecommendCardViewHolder viewHolder = (RecommendCardViewHolder) holder;
            viewHolder.refreshImage.setOnClickListener(clickListener);
            viewHolder.refreshText.setOnClickListener(clickListener);
            // With nested scrolling off and vertical scrolling refused by the layout manager, the
            // inner list lays out all its rows and the outer list does the scrolling.
            viewHolder.recommendList.setNestedScrollingEnabled(false);
            LinearLayoutManager menuLayoutManage = new LinearLayoutManager(mContent, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            viewHolder.recommendList.setLayoutManager(menuLayoutManage);
            // With no item animator, rebinding does not animate the inner rows.
            viewHolder.recommendList.setItemAnimator(null);
            // A new adapter is made on every bind, so nothing from an earlier bind of this holder
            // carries over.
            FollowRecommendAdapter adapter = new FollowRecommendAdapter(new RecommendCardRef(this));
            // Only the "recommend" entry of the map is shown; other keys are ignored.
            List<RoomUserInfo> recommendUsers = cardData.data.get("recommend");
            adapter.users.clear();
            adapter.users = recommendUsers;
            adapter.notifyDataSetChanged();
            viewHolder.recommendList.setAdapter(adapter);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context mContent, NewPageStoreDataMgr.NewPageType newPageType) {
        View view = LayoutInflater.from(mContent).inflate(R.layout.nujoom_home_recommend_card_layout, parent, false);
        // Stores this card on the root view under card_id, so code holding the view can look up
        // the card that made it.
        view.setTag(R.id.card_id, this);
        return new RecommendCardViewHolder(view);
    }

    public static class RecommendCardViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView refreshImage;
        public final AppCompatTextView refreshText;
        public final RecyclerView recommendList;

        public RecommendCardViewHolder(@NonNull View itemView) {
            super(itemView);
            refreshImage = itemView.findViewById(R.id.iv_recommend_refresh);
            refreshText = itemView.findViewById(R.id.tv_refresh_net_data);
            recommendList = itemView.findViewById(R.id.rv_recommend);
        }
    }
}
