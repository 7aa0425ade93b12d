/*
 * The "All" result tab shows up to two sections from one search result, a user list and a room
 * card list, or an empty or network-error state. Tapping a user's follow button picks follow or
 * unfollow from the stored relation, and toggleFollow flips that relation locally and refreshes
 * the row. The "more" links jump to the Room or User tab through the activity's tab callback. When
 * the tab is hidden, both adapters are emptied and every section is hidden; the base class reloads
 * when the tab is shown again.
 */
package com.app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.recommend.DefaultAdapter;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.audio.room.page.RoomFromType;
import com.app.follow.ServerReturnCode;
import com.app.follow.adapter.SpacesItemDecoration;
import com.app.list.adapter.NewAbsRecyclerViewAdapter;
import com.app.list.card.NewBaseCard;
import com.app.otherpage.PersonPageActivity;
import com.app.report.FollowReportType;
import com.app.report.ReportInfoBean;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import com.google.android.gms.common.util.BiConsumer;
import com.nujoom.live.R;

import app.search.SearchAllResultTask;
import app.search.SearchAllSuccessTask;
import app.search.SearchPresenterHolder;
import app.search.SearchResultData;
import app.search.SearchUserInfo;
import app.card.adapter.CardListenerAdapter;
import app.feedback.ping.DeviceUtils;
import app.common.helper.AppUtils;
import app.core.base.util.DensityUtil;

import java.util.List;

public class SearchAllFra extends BaseSearchFra implements SearchUserAdapter.OnUserActionListener, View.OnClickListener {
    /**
     * Holds result.users from the latest showSearchResult and is handed to userAdapter, so row
     * positions from the adapter index into this list; it is null before the first result.
     */
    public List<SearchUserInfo> userItems;
    public TextView moreRoomView;
    public TextView moreUserView;
    public FrameLayout roomContainer;
    public FrameLayout userContainer;

    public RecyclerView userList;
    public RecyclerView roomList;
    public SearchUserAdapter userAdapter;
    public DefaultAdapter roomAdapter;
    public CommonEmptyLayout emptyLayout;
    public static final int DEFAULT_CODE = 0;

    public SearchAllFra(SearchPresenterHolder searchModel, int type) {
        super(searchModel, type);
    }

    /**
     * 点击关注按钮：已关注则取消关注，未关注则关注
     *
     * @param position position
     */
    @Override
    public void onFollowClick(final int position) {
        SearchUserInfo userInfo = userItems.get(position);
        // 处理关注的点击逻辑
        if (userInfo.userRelation == FollowType.FOLLOW_MYSELF.getValue()) {
            // The user's own row offers no follow action.
            return;
        }

        // HAS or EACH_OTHER means the current user already follows them, so the tap unfollows;
        // HE_FOLLOW_ME or NOT_EACH_OTHER follows. Any other relation does nothing.
        if (userInfo.userRelation == FollowType.FOLLOW_HAS.getValue() || userInfo.userRelation == FollowType.FOLLOW_EACH_OTHER.getValue()) {
            AppUtils.trackFollowAction(userInfo.uid, 2, FollowReportType.SEARCH.getValue(), 2);
            // The callback object keeps this fragment and the tapped user so the result can be
            // applied to that same row.
            AppUtils.unFollowUser(userInfo.uid, new SearchAllResultCallback(this, userInfo));
        } else if (userInfo.userRelation == FollowType.FOLLOW_HE_FOLLOW_ME.getValue() || userInfo.userRelation == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
            // 埋点上报
            AppUtils.trackFollowAction(userInfo.uid, 1, FollowReportType.SEARCH.getValue(), 2);
            // Same pattern for follow, with a success callback bound to the tapped user.
            AppUtils.followUser(userInfo.uid, new SearchAllSuccessCallback(this, userInfo));
        }
    }


    /**
     * Flips the local relation after a follow change: HAS <-> NOT_EACH_OTHER and EACH_OTHER <->
     * HE_FOLLOW_ME. Any other value is kept, but the row is still refreshed if the user is still
     * listed: a newer result may have replaced the list since the tap.
     */
    public static void toggleFollow(SearchAllFra fra, SearchUserInfo userInfo) {
        // Does nothing if the view has not been created yet, since there is no adapter to refresh.
        if (fra.userAdapter != null) {
            if (userInfo.userRelation == FollowType.FOLLOW_HAS.getValue()) {
                userInfo.userRelation = FollowType.FOLLOW_NOT_EACH_OTHER.getValue();
            } else if (userInfo.userRelation == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                userInfo.userRelation = FollowType.FOLLOW_HE_FOLLOW_ME.getValue();
            } else if (userInfo.userRelation == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
                userInfo.userRelation = FollowType.FOLLOW_EACH_OTHER.getValue();
            } else if (userInfo.userRelation == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
                userInfo.userRelation = FollowType.FOLLOW_HAS.getValue();
            }
            // The row is found again by lookup rather than by the tapped position; -1 means the
            // user is no longer listed.
            int position = fra.userItems.indexOf(userInfo);
            if (position >= 0) {
                fra.userAdapter.notifyItemChanged(position);
            }

        }
    }

    @Override
    public void onAvatarClick(int position) {
        String userId = userItems.get(position).uid;


        // 跳转到个人主页
        ReportInfoBean.ReportType.OTHER_NOT_ROOM.getValue();
        // Opens the profile of the user in the tapped row.
        PersonPageActivity.start(2, activity, userId);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated once and reused on later onCreateView calls, but views are
        // looked up and adapters created afresh each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_search_all, container, false);
        }
        moreRoomView = rootView.findViewById(R.id.tv_more_room);
        moreUserView = rootView.findViewById(R.id.tv_more_user);
        roomContainer = rootView.findViewById(R.id.fl_room);
        userContainer = rootView.findViewById(R.id.fl_user);
        emptyLayout = rootView.findViewById(R.id.view_empty);
        moreRoomView.setOnClickListener(this);
        moreUserView.setOnClickListener(this);

        userList = rootView.findViewById(R.id.user_list);
        roomList = rootView.findViewById(R.id.room_list);

        userAdapter = new SearchUserAdapter(UserAdapterType.SPECIAL.getValue());
        roomAdapter = new DefaultAdapter(getContext());
        userList.setAdapter(userAdapter);

        // A reused root keeps its room list's decorations, so spacing is added only when none
        // exists; otherwise it would stack on every onCreateView.
        if (roomList.getItemDecorationCount() == 0) {
            // 6dp of spacing, converted to pixels for this device.
            SpacesItemDecoration decoration2 = new SpacesItemDecoration(DensityUtil.dpToPx(6f));
            roomList.addItemDecoration(decoration2);
        }
        // No change animations when the room list is cleared and refilled.
        roomList.setItemAnimator(null);
        roomList.setAdapter(roomAdapter);
        // User rows report follow and avatar taps to this fragment, and room cards report taps to
        // userItemListener.
        userAdapter.listener = this;
        roomAdapter.listener = userItemListener;
        return rootView;
    }

    @Override
    public void showSearchResult(boolean refresh, SearchResultData result) {
        // Cleared first because room cards are appended to roomAdapter.items below, so old cards
        // would otherwise remain.
        if (roomAdapter != null) {
            roomAdapter.clearItems();
        }
        userItems = result.users;
        List<RoomUserInfo> roomDatas = result.rooms;
        // isEmptyRooms is applied to the user list and isEmptyUsers to the room list; both only
        // test for null or size 0.
        if (isEmptyRooms(userItems) && isEmptyUsers(roomDatas)) {
            showEmptyState();
        } else {
            emptyLayout.setVisibility(View.GONE);
            // For example, with no users and 3 rooms, the user section is hidden and the room
            // section below shows 3 cards.
            if (isEmptyRooms(userItems)) {
                userContainer.setVisibility(View.GONE);
                if (isEmptyUsers(roomDatas)) {
                    roomContainer.setVisibility(View.GONE);
                }
            } else {//User展示
                userContainer.setVisibility(View.VISIBLE);
                userAdapter.setUsers(userItems, false);
            }

            if (isEmptyUsers(roomDatas)) {
                roomContainer.setVisibility(View.GONE);
                if (isEmptyRooms(userItems)) {
                    userContainer.setVisibility(View.GONE);
                }
            } else {
                roomContainer.setVisibility(View.VISIBLE);
                // Each room is turned into a CARD_COMMON card appended to the adapter's items,
                // followed by a full refresh.
                AppUtils.addCardsFromUsers(roomAdapter.items, roomDatas, NewBaseCard.CardType.CARD_COMMON);
                roomAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoadError() {
        // Network-error variant of the empty state: the message replaces both sections.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
        emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
        roomContainer.setVisibility(View.GONE);
        userContainer.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        emptyLayout.setImageResource(EmptyViewType.EMPTY_CONTENT_NO_SEARCH.getIcon());
        emptyLayout.setText(EmptyViewType.EMPTY_CONTENT_NO_SEARCH.getDesc());
        roomContainer.setVisibility(View.GONE);
        userContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The "more" links switch to page 1 (Room) or 2 (User), matching the tab order built in
        // SearchAct; without a callback the tap is ignored.
        if (v == moreRoomView) {
            if (tabCallback == null) {
                return;
            }
            ((SearchAct.SearchTabCallbackImpl) tabCallback).searchAct.viewPager.setCurrentItem(1);
        } else if (v == moreUserView) {
            if (tabCallback == null) {
                return;
            }
            ((SearchAct.SearchTabCallbackImpl) tabCallback).searchAct.viewPager.setCurrentItem(2);
        }
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    /**
     * Handles taps on room cards: a null room or a rapid repeat tap is ignored, and otherwise the
     * room is opened with SEARCH as its source.
     */
    public final NewAbsRecyclerViewAdapter.ItemActionListener<Object> userItemListener = new CardListenerAdapter<Object>() {
        @Override
        public void onItemClick(@Nullable RoomUserInfo roomUserInfo, int position) {
            if (roomUserInfo == null) {
                return;
            }
            if (DeviceUtils.isRapidClick()) { // 防重复点击
                return;
            }
            LiveAudioPlayerFragment.launchRoom(getContext(), roomUserInfo, RoomFromType.SEARCH);
        }

    };

    /**
     * tab选中后，执行相应的搜索操作
     *
     * @param isVisibleToUser boolean
     */
    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        // The base class runs first, so on show it resets paging and reloads the current keyword.
        super.setMenuVisibility(isVisibleToUser);
        if (!isVisibleToUser) { // 切换到别的tab的时候，清除数据
            if (roomAdapter != null) {
                roomAdapter.clearItems();
            }
            if (userAdapter != null) {
                // Emptied in place and fully refreshed so no stale rows show when the tab comes
                // back.
                userAdapter.items.clear();
                userAdapter.notifyDataSetChanged();
            }
            // All sections stay hidden until the next result or error sets them again.
            userContainer.setVisibility(View.GONE);
            roomContainer.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True for null or for a list of size 0.
     */
    public final boolean isEmptyRooms(List<SearchUserInfo> users) {
        if (users == null || users.size() == 0) {
            return true;
        }
        return false;
    }

    public final boolean isEmptyUsers(List<RoomUserInfo> rooms) {
        if (rooms == null || rooms.size() == 0) {
            return true;
        }
        return false;
    }

}
