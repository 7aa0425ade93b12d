/*
 * Shows a paged, pull-to-refresh list of users, each with a reminder state the user can change.
 * loadNotices sends a page request through HttpManager, and results are handled as Messages in the
 * handler: what 100 carries a page of users, what 101 the outcome of changing one user's reminder.
 * The handler updates the pageIndex, hasMore and loading fields that govern the next request, and
 * it refreshes the adapter's items. Reminder changes are also described to saveNoticeAction as act
 * codes with the two user ids.
 */
package com.app.notification;

import android.content.ContentValues;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.common.http.HttpManager;
import com.app.live.activity.BaseActivity;
import com.app.notification.adapter.RichNoticeAdapter;
import com.app.search.db.RecordManager;
import com.app.user.login.view.ui.ActCustomTitleLayout;
import com.nujoom.live.R;

import app.net.request.UserAccountManager;
import app.ui.dialog.AlertDialogCompat;
import app.notification.listener.RichNoticeAdapterListener;
import app.notification.listener.RichNoticeMessageCallback;
import app.notification.listener.RichNoticeRefreshListener;
import app.notification.listener.RichNoticeRefreshRunnable;
import app.notification.listener.RichNoticeScrollListener;
import app.notification.listener.RichNoticeTitleListener;
import d.a.v0.userlist.model.UserListItem;
import d.a.v0.userlist.request.NoticeRequest;
import d.a.v0.userlist.request.UserListRequest;

import java.util.ArrayList;

public class RichNoticeSettingAct extends BaseActivity {

    public static final int noticeDefault = 0;
    public RecyclerView contentList;
    public SwipeRefreshLayout refreshLayout;
    public RichNoticeAdapter noticeAdapter;
    /**
     * Next page to request, starting at 1; it advances only when a result reports a next page, and
     * page 1 replaces the list instead of appending to it.
     */
    public int pageIndex = 1;
    public boolean hasMore;
    /**
     * Set when a page request is sent and cleared when a what-100 message arrives, whether it
     * succeeded or not.
     */
    public boolean loading;
    public View emptyView;
    public AlertDialogCompat tipDialog;
    public View tipIcon;
    /**
     * Uses the looper of the thread that constructs the activity, so its messages are handled on
     * the main thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages that arrive after the screen is finishing or destroyed are dropped, so no
            // view is touched after teardown.
            if (message != null && !RichNoticeSettingAct.this.isFinishing() && !RichNoticeSettingAct.this.isDestroyed()) {
                int what = message.what;
                boolean success;
                int page;
                Object data;
                switch(what) {
                    case 100:
                        RichNoticeSettingAct.this.loading = false;
                        // A page-1 load ends the refresh spinner; later pages hide the loading
                        // indicator instead.
                        if (RichNoticeSettingAct.this.pageIndex == 1) {
                            RichNoticeSettingAct.this.refreshLayout.setRefreshing(false);
                        } else {
                            RichNoticeSettingAct.this.hideLoading();
                        }

                        success = message.arg1 == 1;
                        // page comes from the message rather than pageIndex, because pageIndex is
                        // advanced just below before page is checked.
                        page = message.arg2;
                        data = message.obj;
                        if (success && data != null && data instanceof UserListRequest.UserListResult) {
                            // Example: page 1 returns hasNextPage true, so pageIndex becomes 2 and
                            // the next load asks for page 2; a page without a next page leaves
                            // pageIndex as it is and sets hasMore false.
                            if (((UserListRequest.UserListResult)data).hasNextPage) {
                                RichNoticeSettingAct.this.hasMore = true;
                                ++RichNoticeSettingAct.this.pageIndex;
                            } else {
                                RichNoticeSettingAct.this.hasMore = false;
                            }

                            // An empty first page shows the empty view and leaves the adapter's
                            // current items in place.
                            if (page == 1 && ((UserListRequest.UserListResult)data).users.isEmpty()) {
                                RichNoticeSettingAct.this.emptyView.setVisibility(View.VISIBLE);
                            } else {
                                RichNoticeAdapter adapter = RichNoticeSettingAct.this.noticeAdapter;
                                ArrayList<UserListItem> users = ((UserListRequest.UserListResult)data).users;
                                if (users != null) {
                                    // The first page replaces the list, later pages append to it
                                    if (page == 1) {
                                        adapter.items.clear();
                                    }
                                    adapter.items.addAll(users);
                                    adapter.notifyDataSetChanged();
                                }
                                RichNoticeSettingAct.this.emptyView.setVisibility(View.GONE);
                            }
                        } else {
                            // On failure hasMore is set true and pageIndex is unchanged, so the
                            // same page can be requested again.
                            RichNoticeSettingAct.this.hasMore = true;
                            RecordManager.showNetworkError("RichNoticeSettingAct", "0");
                        }
                        break;
                    case 101:
                        RichNoticeSettingAct.this.hideLoading();

                        int resultCode = message.arg1;
                        Object resultObj = message.obj;
                        // arg1 of 1 with a NoticeResult carries the user in targetId and the new
                        // state in remindState.
                        if (resultCode == 1 && resultObj != null && resultObj instanceof NoticeRequest.NoticeResult) {
                            NoticeRequest.NoticeResult result = (NoticeRequest.NoticeResult)resultObj;
                            String uid = result.targetId;
                            int type = result.remindState;
                            if (!TextUtils.isEmpty(uid) && RichNoticeSettingAct.this.noticeAdapter.items != null) {
                                // Only the first item with a matching uid is updated and recorded;
                                // the list is redrawn even when no item matches.
                                for(int i = 0; i < RichNoticeSettingAct.this.noticeAdapter.items.size(); ++i) {
                                    UserListItem item = RichNoticeSettingAct.this.noticeAdapter.items.get(i);
                                    if (item != null && TextUtils.equals(uid, item.uid)) {
                                        item.remindState = type;
                                        // A new state of 1 is recorded as act 2, and any other
                                        // state as act 3.
                                        RichNoticeSettingAct.this.saveNoticeAction(type == 1 ? 2 : 3, item.uid, item.contribution);
                                        break;
                                    }
                                }

                                RichNoticeSettingAct.this.noticeAdapter.notifyDataSetChanged();
                            }
                        } else {
                            RecordManager.showNetworkError("RichNoticeSettingAct", "1");
                        }
                }
            }
        }
    };

    public final void loadNotices() {
        this.loading = true;
        UserListRequest request = new UserListRequest(this.pageIndex, new RichNoticeMessageCallback(this));
        HttpManager.getInstance().sendMessage(request);
    }

    /**
     * Gathers an act code, the current user id, the other user's id and an amount into
     * ContentValues; a null id becomes empty and every & in an id becomes _.
     */
    public final void saveNoticeAction(int act, String id, int gold) {
        ContentValues noticeInfo = new ContentValues();
        noticeInfo.put("act", act);
        String myid = UserAccountManager.instance.getUserId();
        myid = myid == null ? "" : myid;
        myid = !TextUtils.isEmpty(myid) ? myid.replace("&", "_") : myid;
        noticeInfo.put("uid", myid);
        id = id == null ? "" : id;
        id = !TextUtils.isEmpty(id) ? id.replace("&", "_") : id;
        noticeInfo.put("ruid", id);
        noticeInfo.put("diamond", gold);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.act_notification_setting_rich);
        ActCustomTitleLayout actionBar = (ActCustomTitleLayout)this.findViewById(R.id.layout_title);
        actionBar.addTitleBack();
        actionBar.addTitleText();
        actionBar.setTitleText(this.getString(R.string.rich_notice_title));
        actionBar.setOnComponentClicked(new RichNoticeTitleListener(this));
        this.tipIcon = this.findViewById(R.id.notice_tip_icon);
        // Tip icon taps go through Listener, which opens the tip dialog only while no dialog is
        // stored.
        this.tipIcon.setOnClickListener(new Listener(this));
        this.emptyView = this.findViewById(R.id.empty_layout);
        this.refreshLayout = (SwipeRefreshLayout)this.findViewById(R.id.swipe_refresh);
        this.refreshLayout.setOnRefreshListener(new RichNoticeRefreshListener(this));
        this.contentList = (RecyclerView)this.findViewById(R.id.content_layout);
        this.contentList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.contentList.addOnScrollListener(new RichNoticeScrollListener(this));
        this.noticeAdapter = new RichNoticeAdapter(this);
        this.noticeAdapter.listener = new RichNoticeAdapterListener(this);
        this.contentList.setAdapter(this.noticeAdapter);
        // Posted so the runnable runs on the main thread after onCreate returns, once the views
        // above are set up.
        this.refreshLayout.post(new RichNoticeRefreshRunnable(this));
        // Records act 1 with no target user each time the screen is created.
        this.saveNoticeAction(1, "", 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing every pending callback and message keeps queued results from reaching the
        // handler after destroy.
        this.handler.removeCallbacksAndMessages((Object)null);
    }
}
