/*
 * User tab of search results, holding every loaded user in userList and mirroring it into a NORMAL
 * SearchUserAdapter. showSearchResult resets the list on a reload, appends on later pages, and
 * then hands the whole list and the result's hasMore flag to the adapter. Taps come back by
 * position through OnUserActionListener. Follow taps choose follow or unfollow from the stored
 * relation and pass a callback, and toggleFollow flips a user's relation and redraws that row.
 * Hiding the tab clears both the list and the adapter.
 */
package com.app.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.follow.ServerReturnCode;
import com.app.otherpage.PersonPageActivity;
import com.app.report.FollowReportType;
import com.app.report.ReportInfoBean;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import com.google.android.gms.common.util.BiConsumer;
import com.nujoom.live.R;

import app.common.helper.AppUtils;
import app.search.SearchPresenterHolder;
import app.search.SearchResultData;
import app.search.SearchUserInfo;
import app.search.SearchUserResultTask;
import app.search.SearchUserScrollListener;
import app.search.SearchUserSuccessTask;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFra extends BaseSearchFra implements SearchUserAdapter.OnUserActionListener {

    public RecyclerView recyclerView;

    public CommonEmptyLayout emptyLayout;

    public SearchUserAdapter adapter;

    public static final int defaultValue = 0;

    /**
     * Positions here match adapter positions, since setUsers puts the users first in the same
     * order and the footer last.
     */
    public List<SearchUserInfo> userList = new ArrayList<>();

    public SearchUserFra(SearchPresenterHolder holder, int searchType) {
        super(holder, searchType);
    }

    @Override
    public void showSearchResult(boolean success, SearchResultData result) {
        List<SearchUserInfo> temp = result.users;
        if (temp==null){
            return;
        }
        // Unlike the room tab, the footer state comes from this result's own hasMore.
        boolean hasMore = result.hasMore;
        // The list is cleared on a reload even when the new page is empty, so a query with no
        // matches drops the previous users as well as showing the placeholder.
        if (needReload) {
            userList.clear();
        }
        if (needReload && temp.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setText(EmptyViewType.EMPTY_CONTENT_NO_SEARCH.getDesc());
            emptyLayout.setImageResource(EmptyViewType.EMPTY_CONTENT_NO_SEARCH.getIcon());
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            userList.addAll(temp);
            // The adapter rebuilds from the whole list: 20 users followed by a page of 20 more
            // gives 40 user rows plus one footer.
            adapter.setUsers(userList, hasMore);
        }
    }

    @Override
    public void onFollowClick(final int position) {
        final SearchUserInfo info = userList.get(position);
        if (info.userRelation == FollowType.FOLLOW_MYSELF.getValue()) {
            return;
        }
        if (info.userRelation == FollowType.FOLLOW_HAS.getValue()
                || info.userRelation == FollowType.FOLLOW_EACH_OTHER.getValue()) {
            AppUtils.trackFollowAction(info.uid, 2, FollowReportType.SEARCH.getValue(), 2);
            AppUtils.unFollowUser(info.uid, new SearchUserSuccessCallback(this, info));
        } else if (info.userRelation == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()
                || info.userRelation == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
            AppUtils.trackFollowAction(info.uid, 1, FollowReportType.SEARCH.getValue(), 2);
            AppUtils.followUser(info.uid, new SearchUserResultCallback(this, info));
        }
    }

    /**
     * Flips the user's own side of the relation, pairing FOLLOW_HAS with FOLLOW_NOT_EACH_OTHER and
     * FOLLOW_EACH_OTHER with FOLLOW_HE_FOLLOW_ME. Any other value stays as it is, but the row is
     * still redrawn if the user is still listed: a newer result may have replaced userList since
     * the tap.
     */
    public static void toggleFollow(SearchUserFra fragment, SearchUserInfo info) {
        // Returns before changing info while the view is not created, so the relation is flipped
        // only when an adapter exists.
        if (null == fragment.adapter) {
            return;
        }
        if (info.userRelation == FollowType.FOLLOW_HAS.getValue()) {
            info.userRelation = FollowType.FOLLOW_NOT_EACH_OTHER.getValue();
        } else if (info.userRelation == FollowType.FOLLOW_EACH_OTHER.getValue()) {
            info.userRelation = FollowType.FOLLOW_HE_FOLLOW_ME.getValue();
        } else if (info.userRelation == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
            info.userRelation = FollowType.FOLLOW_EACH_OTHER.getValue();
        } else if (info.userRelation == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
            info.userRelation = FollowType.FOLLOW_HAS.getValue();
        }
        int position = fragment.userList.indexOf(info);
        if (position >= 0) {
            fragment.adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showLoadError() {
        // Only a failure on the first page, as counted by the base fragment's pageNum, swaps the
        // list for the no-network placeholder.
        if (pageNum == 1) {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
            emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fra_search_user, container, false);
        }

        recyclerView = rootView.findViewById(R.id.recycler_user_list);
        emptyLayout = rootView.findViewById(R.id.view_empty);
        // A NORMAL adapter shows every user and uses the load-more footer.
        adapter = new SearchUserAdapter(UserAdapterType.NORMAL.getValue());
        recyclerView.setAdapter(adapter);

        // Clearing first keeps a single scroll listener when the retained root view is set up
        // again.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new SearchUserScrollListener(this));

        adapter.listener = this;

        return rootView;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // When the tab is hidden, both the source list and the adapter's items are emptied, so
        // positions stay aligned for the next result.
        if (!menuVisible) {
            if (adapter != null) {
                userList.clear();
                adapter.items.clear();
                adapter.notifyDataSetChanged();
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

    @Override
    public void onAvatarClick(int position) {
        // Opens the profile of the tapped user, passing 2 as the first argument.
        SearchUserInfo info = userList.get(position);
        ReportInfoBean.ReportType.OTHER_NOT_ROOM.getValue();
        PersonPageActivity.start(2, activity, info.uid);
    }
}
