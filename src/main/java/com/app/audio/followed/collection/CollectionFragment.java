/*
 * Shows the followed-rooms card list for a logged-in user. It also pushes the recent and followed
 * counts to the tab holder. initData shows the refresh indicator and posts a
 * CollectionRefreshRunnable on the RecyclerView. The presenter's results come back through
 * onListLoaded, which fills the adapter and then either toggles the empty view or sets the footer
 * status. Recommended users passed to showUsers are stored inside the last card's data map. The
 * account listener is added when the root view is first built and removed in onDestroy, using the
 * same final field instance both times.
 */
package com.app.audio.followed.collection;

import app.audio.followed.collection.*;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.NewHomeTabBaseFragment;
import stream.report.CardExposureReporter;
import com.app.audio.bean.RoomUserInfo;
import app.audio.followed.FollowedTabCountUpdater;
import com.app.audio.home.HomePageFra;
import com.app.audio.recommend.DefaultAdapter;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;
import app.card.CardData;
import app.card.adapter.CardListenerAdapter;
import app.chance.ArrayMap;
import app.feedback.ping.DeviceUtils;
import com.app.homepage.R;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.live.boost.uplive.EmptyHolder;
import app.net.request.UserAccountManager;
import app.toast.ToastUtils;
import com.app.view.CommonEmptyLayout;

import app.common.helper.AppUtils;

import java.util.List;

public class CollectionFragment extends NewHomeTabBaseFragment<CollectionPresenter> implements CollectionView {
    public RecyclerView recyclerView;
    public CommonEmptyLayout emptyLayout;
    public DefaultAdapter adapter;
    public Activity activity;

    /**
     * Counts live instances, shared across the process. onCreate adds one and onDestroy takes one
     * away.
     */
    public static int instanceCount;

    /**
     * Set on the first onResume and never cleared here. onHiddenChanged uses it so that a page
     * which has never resumed does not fetch when shown.
     */
    public boolean resumed = false;
    /** Last scroll state of the list, as reported by CollectionScrollListener. */
    public int scrollState;


    public CollectionFragment() {
        presenter = new CollectionDataPresenter();
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.nujoom_home_page_list_layout, container, false);
            emptyLayout = rootView.findViewById(R.id.view_empty);
            emptyLayout.setText(R.string.no_followroom_data);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Without an item animator, reloading or rebinding the list runs no change animations.
            recyclerView.setItemAnimator(null);

            adapter = new DefaultAdapter(activity);
            adapter.defaultCallback = new CollectionEventListener(this);
            adapter.listener = itemListener;
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new CollectionScrollListener(this));

            // This runs only when rootView is first built, so the listener is registered once per
            // fragment. onDestroy removes the same instance.
            UserAccountManager.instance.addListener(dataChangeListener);
        }
        // Runs on every view creation, even when rootView is reused, so returning to the page
        // fetches again.
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instanceCount--;
        UserAccountManager.instance.removeListener(dataChangeListener);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onListLoaded(boolean isRefresh, List<Object> items) {
        // The cast assumes the callback is a HomePageFra. The indicator is left alone while
        // paused.
        if (callback != null && !paused) {
            ((HomePageFra) callback).hideRefreshing();
        }
        // Results that arrive before the view exists are dropped.
        if (adapter == null) return;
        adapter.loadItems(isRefresh, items, false);
        // A refresh toggles the empty view. Loading a further page instead sets the footer from
        // presenter.canLoadMore().
        if (isRefresh) {
            // A null list counts as empty here, so the empty view is shown.
            if (items != null && items.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (presenter.canLoadMore()) {
                adapter.setLastStatus(EmptyHolder.Status.NORMAL);
            } else {
                adapter.setLastStatus(EmptyHolder.Status.END);
            }
        }
        // An exposure report is scheduled after every load, whether it was a refresh or a further
        // page.
        scheduleReport(true);
    }


    @Override
    public void onReportData(CardExposureReporter reporter) {
        // Reports only when items exist, the activity is alive and reportCount is still 0.
        if (adapter == null || adapter.getItemCount() <= 0 || reportCount != 0 || !isActivityAlive())
            return;
        // Because of the guard above, reportCount is always 0 when it is passed here.
        reporter.reportVisibleCards(2, 1, recyclerView, adapter.items, reportCount);
    }

    @Override
    public void onCountsLoaded(int recents, int followeds) {
        // Both counts go to the tab holder, cast to FollowedTabCountUpdater. The recent page's
        // setPageInfo updates the same holder.
        if (homeTabHolder != null) {
            ((FollowedTabCountUpdater) homeTabHolder).updateRecentCount(recents);
            ((FollowedTabCountUpdater) homeTabHolder).updateFollowedCount(followeds);
        }
    }

    @Override
    public void showUsers(List<RoomUserInfo> list) {
        if (callback != null && !paused) {
            ((HomePageFra) callback).hideRefreshing();
        }
        // list must be non-null. For example, 5 users shows the toast and 6 does not, and the
        // users are stored either way.
        if (list.size() < 6) {
            if (activity != null && isActivityAlive()) {
                ToastUtils.showResToast(activity, R.string.recommend_request_frequently, Toast.LENGTH_SHORT);
            }
        }
        // Unlike onListLoaded, adapter is not null-checked here, so this must run only after
        // onCreateView.
        DefaultAdapter od = adapter;
        // With no cards the users are dropped. The last item must be a CardData, and the users are
        // stored only when its data is an ArrayMap.
        if (!od.items.isEmpty()) {
            // The recommended users go into the data of the last card.
            Object bid = ((CardData) od.items.get(od.items.size() - 1)).data;
            if (bid instanceof ArrayMap) {
                ((ArrayMap) bid).put("recommend", list);
                od.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void reloadContent() {
        // While paused, no refresh is requested.
        if (paused) {
            return;
        }

        presenter.refresh();
    }

    @Override
    public void loadData(boolean scrollTop) {
        // Before the view exists recyclerView is null, so the call does nothing.
        if (recyclerView != null) {
            if (scrollTop) {
                recyclerView.scrollToPosition(0);
            }
            initData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time the page becomes visible, but only after it has resumed at least
        // once.
        if (!hidden && resumed) {
            initData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }


    /**
     * A user who is not logged in gets neither a fetch nor a refresh indicator. Posting to the
     * RecyclerView runs the refresh later on its message queue. recyclerView must already be set
     * when this is called.
     */
    public final void initData() {
        if (!UserAccountManager.instance.isLoggedIn()) {
            return;
        }
        if (callback != null && !paused) {
            ((HomePageFra) callback).showRefreshing();
        }
        recyclerView.post(new CollectionRefreshRunnable(this));
    }

    /**
     * Held in a final field so that the same object is passed to addListener and removeListener.
     */
    public final UserAccountManager.AccountListener dataChangeListener = new CollectionTaskPoster(this);

    /**
     * activity and presenter are read when a click happens, not when this field is initialized.
     */
    public final NewAbsRecyclerViewAdapter.ItemActionListener<Object> itemListener = new CardListenerAdapter<Object>() {
        @Override
        public void onItemClick(@Nullable RoomUserInfo roomUserInfo, int position) {
            if (roomUserInfo == null) return;
            // A rapid repeat click on an item is ignored without feedback. onMoreClick shows a
            // toast instead.
            if (DeviceUtils.isRapidClick()) return;
            AppUtils.trackFunction(10302);
            // The position is cast to short, so a position above 32767 would wrap around.
            reportData.reportStream(2, 2, (short) position, roomUserInfo.roomInfo.roomId, roomUserInfo.accountInfo.uid);
            // A plain item opens the room with the Flow origin, while a recommended item uses
            // Recommend.
            LiveAudioPlayerFragment.launchRoom(activity, roomUserInfo, RoomFromType.Flow);
        }

        @Override
        public void onRecommendItemClick(@Nullable RoomUserInfo roomUserInfo, int position) {
            if (roomUserInfo == null) return;
            if (DeviceUtils.isRapidClick()) return;
            AppUtils.trackFunction(10306);
            reportData.reportStream(3, 2, (short) position, roomUserInfo.roomInfo.roomId, roomUserInfo.accountInfo.uid);
            LiveAudioPlayerFragment.launchRoom(activity, roomUserInfo, RoomFromType.Recommend);
        }

        @Override
        public void onMoreClick() {
            if (DeviceUtils.isRapidClick()) {
                if (activity != null && isActivityAlive()) {
                    ToastUtils.showResToast(activity, R.string.recommend_request_frequently, Toast.LENGTH_SHORT);
                }
                return;
            }
            // The refresh indicator appears before the search. showUsers and onListLoaded are the
            // methods here that hide it.
            if (callback != null && !paused) {
                ((HomePageFra) callback).showRefreshing();
            }
            AppUtils.trackFunction(10305);
            presenter.searchUsers("follow");
        }
    };
}
