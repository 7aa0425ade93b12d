/*
 * Room tab of search results, driven by the presenter held in BaseSearchFra. showSearchResult
 * merges each page into roomList and rebuilds the adapter's cards from the whole list. needReload
 * tells a fresh query apart from a further page. showLoadError and setMenuVisibility switch
 * between the list, a no-results or no-network placeholder, and a cleared state when the tab is
 * hidden.
 */
package com.app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.recommend.DefaultAdapter;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;
import com.app.follow.adapter.SpacesItemDecoration;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.list.card.NewBaseCard;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import app.card.adapter.CardListenerAdapter;
import app.core.base.util.DensityUtil;
import app.search.SearchPresenterHolder;
import app.search.SearchResultData;
import app.search.SearchRoomScrollListener;
import app.feedback.ping.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomFra extends BaseSearchFra {

    public RecyclerView recyclerView;

    public CommonEmptyLayout emptyLayout;

    public DefaultAdapter adapter;

    /**
     * Every room received since the last reload; the adapter is always rebuilt from this list
     * rather than from the latest page.
     */
    public List<RoomUserInfo> roomList = new ArrayList<>();

    /**
     * Null rows are skipped, and rooms opened from here carry the SEARCH source.
     */
    public final NewAbsRecyclerViewAdapter.ItemActionListener<Object> userClickListener = new CardListenerAdapter<Object>() {
        @Override
        public void onItemClick(@Nullable RoomUserInfo data, int position) {
            if (data == null) {
                return;
            }
            // ignore repeated clicks in quick succession
            if (DeviceUtils.isRapidClick()) {
                return;
            }

            LiveAudioPlayerFragment.launchRoom(SearchRoomFra.this.getContext(), data, RoomFromType.SEARCH);
        }
    };

    public SearchRoomFra(SearchPresenterHolder holder, int searchType) {
        super(holder, searchType);
    }

    @Override
    public void showSearchResult(boolean success, SearchResultData result) {
        // A result without a rooms list is ignored entirely, leaving the current list and
        // placeholders untouched.
        List<RoomUserInfo> temp = result.rooms;
        if (temp==null){
            return;
        }
        // An empty page shows the no-results placeholder only on a reload. An empty later page
        // falls through and leaves the rooms already gathered on screen: a first page of 15 rooms
        // followed by an empty second page keeps all 15 showing.
        if (needReload && temp.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setText(EmptyViewType.EMPTY_CONTENT_NO_SEARCH.getDesc());
            emptyLayout.setImageResource(EmptyViewType.EMPTY_CONTENT_NO_SEARCH.getIcon());
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (needReload) {
                roomList.clear();
            }
            roomList.addAll(temp);
            DefaultAdapter adapter = this.adapter;
            List<RoomUserInfo> rooms = this.roomList;
            if (rooms != null && !rooms.isEmpty()) {
                // The adapter is cleared and refilled from all of roomList. A second page of 5
                // after a first page of 15 rebuilds cards for 20 rooms instead of appending 5, and
                // the footer check then runs on that full count.
                adapter.clearItems();
                AppUtils.addCardsFromUsers(adapter.items, rooms, NewBaseCard.CardType.CARD_COMMON);
                // a full page gets the load-more footer
                if (adapter.items.size() >= 15) {
                    adapter.addLastCard();
                }
                adapter.notifyDataSetChanged();
            } else if (success) {
                adapter.clearItems();
            }
            // The footer state comes from the presenter's hasMore(), not from this result's own
            // data.
            if (presenter.hasMore()) {
                this.adapter.setLastStatus(EmptyHolder.Status.NORMAL);
            } else {
                this.adapter.setLastStatus(EmptyHolder.Status.END);
            }

        }
    }

    /**
     * Only a reload replaces the list with the no-network placeholder; a failed later page leaves
     * the current rooms shown.
     */
    @Override
    public void showLoadError() {
        if (needReload) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
            emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_search_room, container, false);
        }

        emptyLayout = rootView.findViewById(R.id.view_empty);
        recyclerView = rootView.findViewById(R.id.recycler_view_room);
        SpacesItemDecoration decoration = new SpacesItemDecoration(DensityUtil.dp2px(10f));
        // The root view can be reused, so old decorations are stripped first to keep exactly one
        // 10dp spacing.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(decoration);
        // With no item animator set, the full rebuilds in showSearchResult update without
        // animation.
        recyclerView.setItemAnimator(null);
        adapter = new DefaultAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Clearing first keeps a single scroll listener when the view is set up again on the same
        // RecyclerView.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new SearchRoomScrollListener(this));

        adapter.listener = userClickListener;
        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When the tab is hidden, results are dropped so the next visit starts empty. The null
        // checks cover calls made before onCreateView has created the adapter and emptyLayout.
        if (!menuVisible) {
            if (adapter != null) {
                roomList.clear();
                adapter.clearItems();
            }
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }
}
