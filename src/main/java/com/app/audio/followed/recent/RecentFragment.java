/*
 * Shows the recently visited rooms list for a logged-in user. It follows the same pattern as the
 * followed collection page: the view is built once, the account listener is added then and removed
 * in onDestroy, and initData posts a RecentRefreshTask on the RecyclerView. showData fills the
 * adapter. On a refresh it also sets the empty view and ends the list when the first batch is
 * short. On a further page it sets the footer from presenter.hasMore(). setPageInfo forwards the
 * recent and followed counts to the shared tab holder.
 */
package com.app.audio.followed.recent;

import app.audio.followed.recent.ui.*;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import app.card.adapter.CardListenerAdapter;
import app.feedback.ping.DeviceUtils;
import com.app.homepage.R;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.live.boost.uplive.EmptyHolder;
import app.net.request.UserAccountManager;
import com.app.view.CommonEmptyLayout;

import app.common.helper.AppUtils;

import java.util.List;

public class RecentFragment extends NewHomeTabBaseFragment<RecentPresenter> implements RecentView {
    public RecyclerView recyclerView;
    public CommonEmptyLayout emptyLayout;
    public DefaultAdapter adapter;
    public Activity activity;

    /**
     * Counts live instances across the process. onCreate adds one and onDestroy takes one away.
     */
    public static int instanceCount;

    /**
     * Set on the first onResume and not cleared here. It gates the refetch in onHiddenChanged.
     */
    public boolean resumed = false;

    public RecentFragment() {
        presenter = new RecentPresenterImpl();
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
        // rootView is reused when the view is created again, so the adapter, scroll listener and
        // account listener are set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.nujoom_home_page_list_layout, container, false);

            emptyLayout = rootView.findViewById(R.id.view_empty);
            emptyLayout.setText(R.string.no_room_recent_data);
            recyclerView = rootView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setItemAnimator(null);

            adapter = new DefaultAdapter(activity);
            adapter.defaultCallback = new RecentFragmentListener(this);
            adapter.listener = itemListener;
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecentScrollListener(this));
            UserAccountManager.instance.addListener(dataChangeListener);
        }
        // Runs on every view creation, so the list is fetched again each time the page's view is
        // rebuilt.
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
    public void showData(boolean isRefresh, List<Object> items) {
        // Assumes the callback is a HomePageFra. The indicator is left alone while paused.
        if (callback != null && !paused) {
            ((HomePageFra) callback).hideRefreshing();
        }
        // Results that arrive before the view exists are dropped.
        if (adapter == null) return;
        adapter.loadItems(isRefresh, items, true);
        if (isRefresh) {
            // A null or empty first batch shows the empty view.
            if (items != null && items.size() != 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            // A first batch of fewer than 15 items marks the list as ended. For example, 14 items
            // sets END, while 15 leaves the footer as the adapter set it. A null list skips this
            // check.
            if (items != null && items.size() < 15) {
                adapter.setLastStatus(EmptyHolder.Status.END);
            }
        } else {
            // For later pages the presenter decides the footer: NORMAL while more can load,
            // otherwise END.
            if (presenter.hasMore()) {
                adapter.setLastStatus(EmptyHolder.Status.NORMAL);
            } else {
                adapter.setLastStatus(EmptyHolder.Status.END);
            }
        }
        // An exposure report is scheduled after every load.
        scheduleReport(true);
    }

    @Override
    public void setPageInfo(int recents, int followeds) {
        // Updates both tab counts through the holder, cast to FollowedTabCountUpdater. The
        // collection page's onCountsLoaded does the same.
        if (homeTabHolder != null) {
            ((FollowedTabCountUpdater) homeTabHolder).updateRecentCount(recents);
            ((FollowedTabCountUpdater) homeTabHolder).updateFollowedCount(followeds);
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
        // Does nothing before the view exists, because recyclerView is still null.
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
        // Fetches again when the page is shown, but only after it has resumed at least once.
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

    @Override
    public void onReportData(CardExposureReporter reporter) {
        // Reports only when items exist, the activity is alive and reportCount is 0, so the
        // reportCount passed below is always 0.
        if (adapter == null || adapter.getItemCount() <= 0 || reportCount != 0 || !isActivityAlive())
            return;
        reporter.reportVisibleCards(4, 1, recyclerView, adapter.items, reportCount);
    }

    /**
     * Returns without a fetch or an indicator when no user is logged in. The refresh is posted to
     * the RecyclerView's queue, so recyclerView must already be set.
     */
    public final void initData() {
        if (!UserAccountManager.instance.isLoggedIn()) {
            return;
        }
        if (callback != null && !paused) {
            ((HomePageFra) callback).showRefreshing();
        }
        recyclerView.post(new RecentRefreshTask(this));
    }

    /**
     * The same final instance is registered in onCreateView and removed in onDestroy.
     */
    public final UserAccountManager.AccountListener dataChangeListener = new RecentRequestCallback(this);

    public final NewAbsRecyclerViewAdapter.ItemActionListener<Object> itemListener = new CardListenerAdapter<Object>() {
        @Override
        public void onItemClick(@Nullable RoomUserInfo roomUserInfo, int position) {
            if (roomUserInfo == null) return;
            // A rapid repeat click is ignored without feedback.
            if (DeviceUtils.isRapidClick()) return;
            AppUtils.trackFunction(10304);
            // The position is cast to short, so a value above 32767 wraps around.
            reportData.reportStream(4, 2, (short) position, roomUserInfo.roomInfo.roomId, roomUserInfo.accountInfo.uid);
            // Rooms opened from this list use the History origin.
            LiveAudioPlayerFragment.launchRoom(activity, roomUserInfo, RoomFromType.History);
        }
    };
}
