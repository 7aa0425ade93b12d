/*
 * Shows the audience currently in a room as a paged list fed by AudienceListViewModel.
 * onCreateView wires the RecyclerView, adapter, empty view and noble-join banner, resets the list
 * to page 1 and calls loadAudienceList. The load callback appends the page to audienceList,
 * rebuilds every adapter row from that list plus one footer, and rewrites the dialog's tab titles
 * with the in-room and history totals. toggleFollow edits one entry's follow state in place and
 * refreshes its row. audienceList, pageIndex and hasMore are the state shared between loading, the
 * scroll listener and follow toggling.
 */
package com.app.audio.room.core.module.audiencelist.view.room;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audience.list.presenter.AudienceTabCallbackImpl;
import app.audience.tab.room.RoomScrollListener;
import com.app.audio.bean.AudienceListInfo;
import com.app.audio.room.core.module.audiencelist.view.AudienceListFra;
import com.app.audio.room.core.module.audiencelist.view.BaseRoomAudienceFra;
import com.app.audio.room.core.module.audiencelist.view.FollowType;
import com.app.audio.room.core.module.audiencelist.view.adapter.InRoomAudienceAdapter;
import com.app.audio.room.max.presenter.audiencelist.AudienceListViewModel;
import app.common.helper.AppUtils;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import app.net.request.UserAccountManager;
import com.app.user.fra.BaseFra;
import com.app.view.AudienceNobleJoinLayout;
import com.app.view.CommonEmptyLayout;
import com.app.view.empty.EmptyViewType;
import app.webview.links.WebPageLinks;
import com.live.immsgmodel.JoinChatRoomMsgContent;

import java.util.ArrayList;
import java.util.List;

//房间内
public class InRoomAudienceListFra extends BaseRoomAudienceFra implements InRoomAudienceAdapter.ItemClickListener {

    /**
     * Accumulates every page loaded so far. Adapter rows are rebuilt from it in the same order, so
     * an index here equals that user's row position. It is nulled in onDestroy and re-created on
     * the next load.
     */
    public List<JoinChatRoomMsgContent> audienceList = new ArrayList<>();
    public View view;
    public RecyclerView rc;
    public CommonEmptyLayout vEmpty;
    /**
     * True only when the last page held exactly 50 entries; it decides whether the footer row
     * shows NORMAL or END.
     */
    public boolean hasMore = false;
    public InRoomAudienceAdapter adapter;
    public AudienceNobleJoinLayout nobleJoinLayout;
    /**
     * Page requested by loadAudienceList; only for page 1 can the error or empty view be shown.
     */
    public int pageIndex = 1;
    /**
     * Obtained from a ViewModelProvider scoped to the listener's BaseFra, so every fragment using
     * that owner gets this same instance.
     */
    public AudienceListViewModel vm;

    // 关注或取消关注
    public static void toggleFollow(InRoomAudienceListFra frag, int position) {
        // Returns when there is no adapter or no loaded entry; position is used directly as an
        // index into audienceList.
        if (frag.adapter == null || frag.audienceList == null || frag.audienceList.size() <= 0) {
            return;
        }
        final JoinChatRoomMsgContent userInfo = frag.audienceList.get(position);
        // Flips only this user's own follow side: HAS and NOT_EACH_OTHER swap, and EACH_OTHER and
        // HE_FOLLOW_ME swap. Any other value is left as it is, but the row is still refreshed.
        if (userInfo.getIsFollow() == FollowType.FOLLOW_HAS.getValue()) {
            userInfo.setIsFollow(FollowType.FOLLOW_NOT_EACH_OTHER.getValue());
        } else if(userInfo.getIsFollow() == FollowType.FOLLOW_EACH_OTHER.getValue()) {
            //相互关注 -》 他关注我
            userInfo.setIsFollow(FollowType.FOLLOW_HE_FOLLOW_ME.getValue());
        } else if(userInfo.getIsFollow() == FollowType.FOLLOW_HE_FOLLOW_ME.getValue()) {
            //他关注我 -》 相互关注
            userInfo.setIsFollow(FollowType.FOLLOW_EACH_OTHER.getValue());
        } else if(userInfo.getIsFollow() == FollowType.FOLLOW_NOT_EACH_OTHER.getValue()) {
            userInfo.setIsFollow(FollowType.FOLLOW_HAS.getValue());
        }
        // The row position matches the list index because rows are built from audienceList in
        // order, with the footer last.
        frag.adapter.notifyItemChanged(position);
    }

    /**
     * 获取数据
     */
    public final void loadAudienceList() {
        // Without a ViewModel, which onCreateView creates, or a listener to supply the room key,
        // nothing is requested.
        if(null == vm) {
            return;
        }
        if(null == listener) {
            return;
        }
        String roomKey = listener.getRoomKey();
        // The current pageIndex is sent. The callback reads the pageIndex field again when it
        // runs, so it sees any change made in the meantime.
        vm.loadAudienceList(roomKey, pageIndex, new Consumer<AudienceListInfo>() {
            @Override
            public void accept(final AudienceListInfo result) {
                // A null result changes nothing: the tab titles, the empty view and the list all
                // stay as they were.
                if(null == result) {
                    return;
                }
                final List<JoinChatRoomMsgContent> msgContentList = result.getJoinChatRoomMsgContentList();
                String inRoomTotal = result.getTotal();
                String totalHistory = result.getHistoryTotal();
                // 刷新标签标题中的人数
                if(callback != null) {
                    // The cast requires callback to be an AudienceTabCallbackImpl. The dialog is
                    // reached through its outer field, and titles are rewritten only while that
                    // dialog is showing.
                    AudienceTabCallbackImpl callbackInter = (AudienceTabCallbackImpl) callback;
                    AudienceListFra fra = callbackInter.outer.dialog;
                    if(null != fra && fra.isShowing()) {
                        for (int i = 0; i < fra.fragments.size(); i++) {
                            TextView tv = null;
                            if (i >= 0 && i <= fra.fragments.size() - 1) {
                                View tab = fra.tabLayout.tabStrip.getChildAt(i);
                                if (tab != null) {
                                    tv = tab.findViewById(R.id.home_tab_title);
                                }
                            }
                            if (tv != null) {
                                // Tab 0 gets the in-room total and every other tab gets the
                                // history total. For example, an in-room total of "12" gives the
                                // in-room title followed by "(12)".
                                tv.setText((i == 0 ? AppUtils.getString2(R.string.voice_room_in_room_audience_title)
                                        + "(" + inRoomTotal + ")" : AppUtils.getString2(R.string.voice_room_history_audience_title) + "(" + totalHistory + ")"));

                            }
                        }

                    }
                }
                // A null list on the first page is treated as a network error. An empty first page
                // instead shows the empty view and hides the list.
                if(null == msgContentList && pageIndex == 1){
                    //显示网络异常错误页面
                    vEmpty.setVisibility(View.VISIBLE);
                    vEmpty.setImageResource(EmptyViewType.EMPTY_NETWORK_NO_NET.getIcon());
                    vEmpty.setText(EmptyViewType.EMPTY_NETWORK_NO_NET.getDesc());
                    vEmpty.setText(R.string.net_err_show);
                }else if(pageIndex == 1 && msgContentList.size() == 0){

                    //显示空页面
                    vEmpty.setVisibility(View.VISIBLE);
                    rc.setVisibility(View.GONE);
                }else if (msgContentList != null) {
                    // A full page of 50 is taken to mean another page may exist; 49 or fewer ends
                    // paging.
                    if (msgContentList.size() == 50) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    vEmpty.setVisibility(View.GONE);
                    rc.setVisibility(View.VISIBLE);

                    if (audienceList == null) {
                        audienceList = new ArrayList<>();
                    }
                    // The new page is appended, then all adapter items are cleared and rebuilt
                    // from the whole list, so earlier pages stay in view.
                    audienceList.addAll(msgContentList);
                    adapter.items.clear();
                    int size = audienceList.size();
                    for (int i = 0; i < size; i++) {
                        JoinChatRoomMsgContent content = audienceList.get(i);
                        adapter.items.add(new InRoomAudienceAdapter.AudienceItem(content, InRoomAudienceAdapter.Type.USER));
                    }
                    // The footer row goes last and only when at least one user exists. For
                    // example, 50 users with hasMore gives 51 rows, the last one with status
                    // NORMAL.
                    if (size > 0) {
                        adapter.items.add(new InRoomAudienceAdapter.AudienceItem(hasMore ? EmptyHolder.Status.NORMAL : EmptyHolder.Status.END,
                                InRoomAudienceAdapter.Type.LAST));
                    }
                    adapter.notifyDataSetChanged();

                }

            }
        });
    }
    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        // The inflated view is kept and reused if the view is created again, but the adapter,
        // listeners and ViewModel are set up anew each time.
        if (view == null) {
            view = inflater.inflate(R.layout.dialog_audience_list, container, false);

        }
        //初始化View
        rc = view.findViewById(R.id.recycler_audience);
        vEmpty = view.findViewById(R.id.view_empty);
        nobleJoinLayout = view.findViewById(R.id.noble_join_layout);
        // listener must be set before the view is created, since it supplies the context here and
        // the owning BaseFra below.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(listener.getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new InRoomAudienceAdapter(listener.getContext());
        adapter.setHasStableIds(true);
        rc.setLayoutManager(linearLayoutManager);
        rc.setAdapter(adapter);
        // The join banner is shown and made clickable only for accounts that are not noble; for
        // noble accounts it is hidden.
        if(!UserAccountManager.instance.getCurrentAccount().isNoble()) {
            nobleJoinLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    WebPageLinks.openSubscribeNoblePage(activity, roomId, 5);
                }
            });
            nobleJoinLayout.setVisibility(View.VISIBLE);
        }else {
            nobleJoinLayout.setVisibility(View.GONE);
        }
        //初始化ViewModel
        BaseFra fra = listener.getBaseFra();
        vm = new ViewModelProvider(fra).get(AudienceListViewModel.class);
        // Each view creation restarts at page 1 with an empty list, so the first load does not
        // append to entries from earlier.
        if (audienceList != null) {
            audienceList.clear();
        }
        pageIndex = 1;
        loadAudienceList();
        // Row clicks are reported to this fragment through
        // InRoomAudienceAdapter.ItemClickListener.
        adapter.listener = this;
        //上拉加载
        rc.addOnScrollListener(new RoomScrollListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, audienceList is null: toggleFollow returns early, and loadAudienceList
        // creates a new list before appending.
        audienceList.clear();
        audienceList = null;
    }
}
