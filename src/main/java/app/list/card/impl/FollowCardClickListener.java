/*
 * Handles a click on one entry of a follow-recommendation list. It keeps the adapter and the
 * entry's index from construction. On click it looks up the user at that index and forwards a
 * follow action to the outer recycler adapter's item action listener. That listener is reached
 * through casts: the adapter's FollowListener must be a RecommendCardRef, and that card's listener
 * must be a DefaultAdapter.ItemCallback.
 */
package app.list.card.impl;

import android.view.View;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.recommend.DefaultAdapter;
import com.app.list.NewPageStoreDataMgr;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.list.card.present.FollowRecommendAdapter;

public final class FollowCardClickListener implements View.OnClickListener {
    public final FollowRecommendAdapter followAdapter;
    public final int position;

    public FollowCardClickListener(FollowRecommendAdapter followRecommendAdapter, int i) {
        this.followAdapter = followRecommendAdapter;
        this.position = i;
    }

    public final void onClick(View view) {
        FollowRecommendAdapter followRecommendAdapter = this.followAdapter;
        int i = this.position;
        FollowRecommendAdapter.FollowListener followListener = followRecommendAdapter.listener;
        if (followListener != null) {
            // Reads the user at the captured index when the click happens, not when the listener
            // was built.
            RoomUserInfo roomUserInfo = followRecommendAdapter.users.get(i);
            NewAbsRecyclerViewAdapter recyclerAdapter =
                    ((DefaultAdapter.ItemCallback) ((RecommendCardRef) followListener).card.listener).outer;
            NewPageStoreDataMgr.NewPageType pageType = DefaultAdapter.pageType;
            NewAbsRecyclerViewAdapter.ItemActionListener itemActionListener = recyclerAdapter.listener;
            // No follow is sent when the outer adapter has no action listener; otherwise the same
            // captured index goes to onItemFollow.
            if (itemActionListener != null) {
                itemActionListener.onItemFollow(roomUserInfo, i);
            }
        }
    }
}
