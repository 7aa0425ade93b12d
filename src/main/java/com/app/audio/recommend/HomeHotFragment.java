/*
 * Shows the home recommendation list and keeps it in step with presenter results and room events.
 * onCreateView builds the view and adapter once, and initData posts HomeHotLoadTask to the
 * RecyclerView. Results come back through showRecommend, which feeds DefaultAdapter.loadItems and
 * sets the empty layout and the trailing card status. Taps on user cards go through
 * itemClickListener, which reports the tap and opens the room. The fragment listens on EventCenter
 * channel 0 from onCreate to onDestroy and drops a room's card when that room is left as blocked.
 */
package com.app.audio.recommend;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.NewHomeTabBaseFragment;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.home.HomePageFra;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;
import com.app.audio.room.request.RoomLeaveType;
import com.app.homepage.R;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;

import app.net.request.UserAccountManager;
import app.card.CardData;
import app.card.adapter.CardListenerAdapter;
import app.chance.EventCenter;
import presenter.Presenter;
import stream.report.CardExposureReporter;
import d.a.s.recommend.HomeHotFragmentListener;
import d.a.s.recommend.HomeHotLoadTask;
import d.a.s.recommend.HomeHotScrollListener;
import d.a.s.recommend.RecommendPresenter;
import d.a.s.recommend.RecommendPresenterBase;
import d.a.s.recommend.RecommendView;
import app.audio.room.live.PendingRoomInfo;
import app.feedback.ping.DeviceUtils;

import app.common.helper.AppUtils;

import java.util.List;

public class HomeHotFragment extends NewHomeTabBaseFragment<RecommendPresenterBase> implements RecommendView, EventCenter.EventListener2 {
    public static final int tabIndex;
    public RecyclerView recyclerView;
    public DefaultAdapter adapter;
    public CommonEmptyLayout emptyLayout;
    public Activity hostActivity;
    /** The list's last scroll state, set by HomeHotScrollListener. */
    public int scrollState;
    /**
     * Handed to the adapter in onCreateView; ignores null users and taps that
     * DeviceUtils.isRapidClick flags.
     */
    public final NewAbsRecyclerViewAdapter.ItemActionListener<Object> itemClickListener = new CardListenerAdapter<Object>() {
        @Override
        public void onItemClick(@Nullable RoomUserInfo src, int cardIndex) {
            if (src == null) {
                return;
            }
            if (DeviceUtils.isRapidClick()) {
                return;
            }
            AppUtils.trackFunction(107);
            // The card index is narrowed to short for the report, and the tapped user's room id
            // and uid go with it.
            reportData.reportStream(1, 2, (short) cardIndex, src.roomInfo.roomId, src.accountInfo.uid);
            // hostActivity, stored in onAttach, is the activity the room is launched from.
            LiveAudioPlayerFragment.launchRoom(hostActivity, src, RoomFromType.HomePage);
        }
    };

    static {
        tabIndex = 0;
    }

    @Override
    public void onReportData(CardExposureReporter cardExposureReporter) {
        DefaultAdapter adapter = this.adapter;
        // Visible cards are reported only while the adapter has items and reportCount is still 0.
        if (adapter != null && adapter.getItemCount() > 0 && reportCount == 0) {
            cardExposureReporter.reportVisibleCards(1, 1, recyclerView, this.adapter.items, reportCount);
        }
    }

    public HomeHotFragment() {
        // The presenter exists from construction, so reloadContent and showRecommend can use it
        // before any view is created.
        presenter = new RecommendPresenter();
    }

    @Override
    public void reloadContent() {
        Presenter presenter = this.presenter;
        if (presenter != null) {
            ((RecommendPresenterBase) presenter).refresh();
        }
    }

    @Override
    public void loadData(boolean z) {
        // Does nothing until onCreateView has created the RecyclerView.
        RecyclerView view = recyclerView;
        if (view != null) {
            // A true argument jumps back to the first item before reloading.
            if (z) {
                view.scrollToPosition(0);
            }
            initData();
        }
    }

    @Override
    public void onPageHiddenChanged(boolean hidden) {
        super.onPageHiddenChanged(hidden);
    }

    @Override
    public int onEvent(int channelId, Object obj, Object data) {
        PendingRoomInfo pendInfo;
        RoomUserInfo userInfo;
        // Only channel 0, the channel registered in onCreate, is handled; every path returns 0.
        if(channelId != 0) {
            return 0;
        }

        if (data instanceof PendingRoomInfo) {
            pendInfo = (PendingRoomInfo)data;
            userInfo = pendInfo.info;
            // Only a BlockRoom leave that carries user info removes a card.
            if (userInfo != null && pendInfo.leaveType == RoomLeaveType.BlockRoom) {
                DefaultAdapter adapter = this.adapter;
                if (adapter != null) {
                    String roomId = userInfo.roomInfo.roomId;
                    List<CardData<?>> items = adapter.items;
                    int count = items.size();
                    boolean changed = false;
                    int i = 0;
                    // A linear scan removes only the first user card with a matching room id and
                    // skips non-user cards. For example, with [recommend map, room A, room B] and
                    // an event for B, index 0 is skipped, 1 does not match, and 2 is removed.
                    while(i  < count) {
                        Object data2 = (items.get(i)).data;
                        if(!(data2 instanceof RoomUserInfo)) {
                            ++i;
                        } else {
                            if(TextUtils.equals(roomId, ((RoomUserInfo)data2).roomInfo.roomId)) {
                                items.remove(i);
                                changed = true;
                                break;
                            } else {
                                ++i;
                            }
                        }
                    }
                    // The adapter is notified only when a card was actually removed.
                    if(changed) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public void showRecommend(boolean isRefresh, List<Object> list) {
        if (callback != null) {
            ((HomePageFra) callback).hideRefreshing();
        }
        // A null list on refresh shows the no-network empty state, and loadItems then clears the
        // items because refresh is true.
        if (list == null && isRefresh) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
            this.emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
            this.recyclerView.setVisibility(View.VISIBLE);
            this.adapter.loadItems(isRefresh, list, false);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        DefaultAdapter adapter = this.adapter;
        if (adapter == null) {
            return;
        }
        // loadMore is passed as true, so any non-empty list ends with a trailing card.
        adapter.loadItems(isRefresh, list, true);
        // A short page is marked as ended: 7 items set END here. A full page of 10 or more leaves
        // the status alone on refresh.
        if (list != null && list.size() < 10) {
            this.adapter.setLastStatus(EmptyHolder.Status.END);
        }
        if (isRefresh) {
            // Refreshing with an empty or null list shows the no-data empty state; any items hide
            // it.
            if (list == null || list.size() == 0) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.emptyLayout.setImageResource(R.drawable.icon_no_data_new);
                this.emptyLayout.setText(R.string.no_data);
            } else {
                this.emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // For later pages, hasMore overrides the status set above. A 7-item page still ends
            // NORMAL when the presenter has more.
            if (presenter.hasMore()) {
                this.adapter.setLastStatus(EmptyHolder.Status.NORMAL);
            } else {
                this.adapter.setLastStatus(EmptyHolder.Status.END);
            }
        }
        // Reached only when the no-network branch was not taken and the adapter exists.
        scheduleReport(true);
    }

    public void initData() {
        // Logged-out users get no refresh spinner and no load.
        if (!UserAccountManager.instance.isLoggedIn()) {
            return;
        }
        if (callback != null) {
            ((HomePageFra) callback).showRefreshing();
        }
        if (recyclerView != null) {
            // Posting queues the load task on the RecyclerView's message queue, so it runs after
            // this call returns.
            recyclerView.post(new HomeHotLoadTask(this));
        }
    }

    @Override  // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so events stop once the fragment is destroyed.
        EventCenter.getInstance().addListener(0, this);
    }

    @Override  // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is built once and reused, yet initData still runs on every onCreateView
        // call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.nujoom_home_page_list_layout, container, false);
            this.emptyLayout = (CommonEmptyLayout) this.rootView.findViewById(R.id.view_empty);
            this.emptyLayout.setText(R.string.no_recommend_data);
            this.recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

            // With no item animator, removals and full refreshes redraw without animations.
            this.recyclerView.setItemAnimator(null);

            // hostActivity is set in onAttach, which runs before onCreateView, and serves as the
            // adapter's context.
            this.adapter = new DefaultAdapter(hostActivity);
            adapter.defaultCallback = new HomeHotFragmentListener(this);
            // Card taps reach itemClickListener through the adapter's listener.
            adapter.listener = itemClickListener;
            this.recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new HomeHotScrollListener(this));
        }
        initData();
        return rootView;
    }

    @Override  // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().removeListener(0, this);
    }

    @Override  // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override  // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
    }

    @Override  // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
    }
}
