/*
 * Shows a room's past audience as a paged list. onCreateView builds the adapter, clears contents,
 * resets page to 1 and calls loadData, which sends a RoomHistoryAudienceListRequest for the room
 * key and the current page. The consumer appends each page to contents and rebuilds the adapter's
 * items from the whole list plus a footer row, so the rows always mirror contents. toggleFollow
 * flips one user's follow state in contents and refreshes that row, and a HistoryScrollListener is
 * attached to the RecyclerView.
 */
package com.app.audio.room.core.module.audiencelist.view.history;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.room.core.module.audiencelist.view.BaseRoomAudienceFra;
import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.audio.room.core.module.audiencelist.view.adapter.HistoryAudienceAdapter;
import com.app.audio.room.max.presenter.audiencelist.AudienceListViewModel;
import com.app.common.http.HttpManager;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import com.live.immsgmodel.JoinChatRoomMsgContent;
import app.audience.tab.history.HistoryScrollListener;
import app.audience.list.presenter.AudienceCallback;
import app.room.request2.RoomHistoryAudienceListRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史观众列表Fragment
 */
public class HistoryAudienceListFra extends BaseRoomAudienceFra implements HistoryAudienceAdapter.ItemClickListener {
    public RecyclerView recyclerView;
    public CommonEmptyLayout emptyLayout;
    public List<JoinChatRoomMsgContent> contents = new ArrayList<>();
    public View rootView6;
    public HistoryAudienceAdapter adapter;
    public AudienceListViewModel viewModel;
    /**
     * True when the last page came back full with 50 users, meaning more may exist.
     */
    public boolean hasMore = false;
    /**
     * The page number sent with the next request; it starts at START_INDEX + 1, that is 1.
     */
    public int page = 1;
    public static final int START_INDEX = 0;

    /**
     * Maps each follow state to its state after a toggle: HAS becomes NOT_EACH_OTHER and
     * EACH_OTHER becomes HE_FOLLOW_ME (an unfollow), while HE_FOLLOW_ME becomes EACH_OTHER and
     * NOT_EACH_OTHER becomes HAS (a follow); other values stay as they are. pos must be an index
     * in contents, which matches the adapter's row index because items is built in contents order.
     */
    public static void toggleFollow(HistoryAudienceListFra fragment, int pos) {
        if (fragment.adapter == null) return;
        if (fragment.contents != null && fragment.contents.size() > 0) {
            JoinChatRoomMsgContent contents = fragment.contents.get(pos);
            if (contents.getIsFollow() == FollowType.FOLLOW_HAS.getValue()) {
                contents.setIsFollow(FollowType.FOLLOW_NOT_EACH_OTHER.getValue());
            } else if (contents.getIsFollow() == FollowType.FOLLOW_EACH_OTHER.getValue()) {
                contents.setIsFollow(FollowType.FOLLOW_HE_FOLLOW_ME.getValue());
            } else if (contents.getIsFollow() == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
                contents.setIsFollow(FollowType.FOLLOW_EACH_OTHER.getValue());
            } else if (contents.getIsFollow() == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
                contents.setIsFollow(FollowType.FOLLOW_HAS.getValue());
            }
            fragment.adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept when the view is recreated and is inflated only the first time.
        if (rootView6 == null)
            rootView6 = inflater.inflate(R.layout.dialog_audience_list, container, false);

        recyclerView = rootView6.findViewById(R.id.recycler_audience);
        emptyLayout = rootView6.findViewById(R.id.view_empty);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(listener.getContext(), RecyclerView.VERTICAL, false);
        adapter = new HistoryAudienceAdapter(listener.getContext());
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The ViewModel is scoped to listener.getBaseFra(), so it is shared with anything else
        // that uses that fragment as its owner.
        viewModel = new ViewModelProvider(listener.getBaseFra()).get(AudienceListViewModel.class);

        // The view can be recreated while this fragment keeps its contents, so loading restarts
        // from the first page.
        if (contents != null) {
            contents.clear();
        }
        page = START_INDEX + 1;
        loadData();
        adapter.listener = this;
        recyclerView.addOnScrollListener(new HistoryScrollListener(this));

        return rootView6;
    }

    public final void loadData() {
        if (viewModel == null) return;
        if (listener == null) return;

        final String roomKey = listener.getRoomKey();

        Consumer<List<JoinChatRoomMsgContent>> consumer = new Consumer<List<JoinChatRoomMsgContent>>() {
            @Override
            public void accept(List<JoinChatRoomMsgContent> joinChatRoomMsgContents) {
                // A null list means the request failed; the error is shown only on the first page,
                // because nothing else is on screen then.
                if (joinChatRoomMsgContents == null && page == START_INDEX + 1) {//加载失败
                    emptyLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
                    emptyLayout.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
                    emptyLayout.setText(R.string.net_err_show);
                    return;
                } else if (joinChatRoomMsgContents == null) {
                    // 后续页加载失败时保留已显示的列表
                    return;
                } else if (page == START_INDEX + 1 && joinChatRoomMsgContents.size() == 0) {
                    // An empty first page shows the empty layout in place of the list.
                    emptyLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // A full page of 50 is taken to mean more may follow: 50 users on page 1 leave
                    // the footer NORMAL, while a later page of 12 or 0 users sets it to END.
                    hasMore = joinChatRoomMsgContents.size() == 50;
                    emptyLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (contents == null) {
                        contents = new ArrayList<>();
                    }

                    contents.addAll(joinChatRoomMsgContents);

                    // Items is rebuilt from all of contents rather than appended to, so the
                    // adapter holds one USER row per user plus one footer; for example, 62 users
                    // give 63 rows.
                    adapter.items.clear();
                    int size = contents.size();
                    for (int i = 0; i < size; i++) {
                        JoinChatRoomMsgContent content = contents.get(i);
                        adapter.items.add(new HistoryAudienceAdapter.AudienceItem(content, HistoryAudienceAdapter.Type.USER));
                    }
                    // No footer row is added while contents is empty.
                    if (size > 0) {
                        adapter.items.add(new HistoryAudienceAdapter.AudienceItem(hasMore ? EmptyHolder.Status.NORMAL : EmptyHolder.Status.END,
                                HistoryAudienceAdapter.Type.LAST));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        };
        viewModel.page = page;
        viewModel.page = page + 1;
        AudienceCallback callback = new AudienceCallback(viewModel, consumer);
        // The request carries page as it stands now; loadData does not change page itself.
        RoomHistoryAudienceListRequest request = new RoomHistoryAudienceListRequest(roomKey, page, callback);
        HttpManager.getInstance().sendMessage(request);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Contents is set to null after clearing; onCreateView and the consumer both check for
        // null, and the consumer creates a new list when needed.
        contents.clear();
        contents = null;
    }




}
