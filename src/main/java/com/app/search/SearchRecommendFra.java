/*
 * Recommendation page for search: it shows the history strip above a list of user cards that a
 * CollectionDataPresenter loads. onCreateView wires the history callback and the card click
 * listener, then asks the presenter for users. Results come back through the CollectionView
 * methods: showUsers appends cards, and the other two hand off to CollectionHelper. Picking a
 * history term runs a search through searchController, so that field has to be assigned before the
 * user taps a chip.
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
import com.app.audio.common.mvp.BasePresenterFra;
import com.app.audio.recommend.DefaultAdapter;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;
import com.app.follow.adapter.SpacesItemDecoration;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.list.card.NewBaseCard;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import app.audio.followed.collection.CollectionDataPresenter;
import app.audio.followed.collection.CollectionHelper;
import app.audio.followed.collection.CollectionPresenter;
import app.audio.followed.collection.CollectionView;
import app.card.adapter.CardListenerAdapter;
import app.core.base.util.DensityUtil;
import app.search.SearchActHolder;
import app.search.SearchHistoryCallback;
import app.feedback.ping.DeviceUtils;

import java.util.List;

public class SearchRecommendFra extends BasePresenterFra<CollectionPresenter> implements CollectionView {

    public RecyclerView recyclerView;

    public DefaultAdapter adapter;

    public SearchHistoryView historyView;

    public static final int defaultValue = 0;
    public SearchActHolder searchController;

    /**
     * Null rows are skipped, and an accepted tap opens the user's room with the SEARCH_RECOMMEND
     * source, which tells it apart from rooms opened from search results.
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

            LiveAudioPlayerFragment.launchRoom(SearchRecommendFra.this.getContext(), data, RoomFromType.SEARCH_RECOMMEND);
        }
    };

    public SearchHistoryCallback historyListener = new SearchHistoryCallback() {
        @Override
        public void onSelect(String text) {
            SearchRecommendFra.this.searchController.act.doSearch(text);
        }

        @Override
        public void onCancel() {

        }
    };

    public SearchRecommendFra() {
        presenter = new CollectionDataPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // rootView outlives view recreation, so the layout is inflated only once and the lookups
        // below run again against the same tree.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_search_recommend, container, false);
        }

        historyView = rootView.findViewById(R.id.search_history);
        historyView.setOnSearchListener(historyListener);

        recyclerView = rootView.findViewById(R.id.recycler_search_recommend);
        // A new adapter is made on every onCreateView, so its item list starts empty each time the
        // view is built.
        adapter = new DefaultAdapter(getContext());
        // The RecyclerView may be the retained one, so the 20dp spacing is added only when none is
        // present; otherwise spacing would stack up on every onCreateView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(DensityUtil.dp2px(20F)));
        }
        adapter.listener = userClickListener;
        recyclerView.setAdapter(adapter);

        // Starts a load on every onCreateView, each time for the freshly created adapter.
        presenter.searchUsers("search");

        return rootView;
    }

    @Override
    public void showUsers(List<RoomUserInfo> roomUserInfoList) {
        DefaultAdapter adapter = this.adapter;
        // Appends to the existing items without clearing them, so each delivery adds to what the
        // current adapter already holds.
        AppUtils.addCardsFromUsers(adapter.items, roomUserInfoList, NewBaseCard.CardType.CARD_COMMON);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onListLoaded(boolean success, List list) {
        CollectionHelper.updateUserList(this, success, list);

    }

    @Override
    public void onCountsLoaded(int state91, int state2) {
        CollectionHelper.updateCounts(this, state91, state2);
    }
}
