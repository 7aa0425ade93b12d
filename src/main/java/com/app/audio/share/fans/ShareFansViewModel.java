/*
 * Loads the signed-in user's fan list page by page for a share screen, turns each relation into a
 * ShareUserInfo, and publishes the growing list through pageData. It also sends invites for
 * selected users and publishes the outcome through inviteResult. Network replies reach
 * ResultCallback objects that post Runnables to handler, so fans, hasMore, the cache relations and
 * the LiveData writes are all updated on the handler's thread. The loading flag lets only one fan
 * request be in flight, and once a short page clears hasMore, loadFans sends nothing more. refresh
 * is the entry point and may show cached relations before the first reply arrives.
 */
package com.app.audio.share.fans;

import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.audio.follow.request.FollowListRequest;
import app.audio.util.paged.PagedResult;
import app.net.request.UserAccountManager;
import app.share.channel.SharePlatform;
import app.share.fans.listener.FansCallback;
import app.share.page.request.ShareFansInviteRequest;
import feed.ResultCallback;

import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.follow.PersonalRelationBean;
import com.app.audio.livedata.SingleLiveEvent;
import com.app.audio.room.presenter.cache.LiveCacheViewModel;
import com.app.audio.share.page.ShareFansSource;
import com.app.common.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShareFansViewModel extends ViewModel {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view model. That
     * is the main thread when it is created from a fragment's onAttach, as both fragments here do,
     * and LiveData.setValue must run there.
     */
    public final Handler handler = new Handler();

    /**
     * Holds users gathered across pages and refreshes. FansLoadTask appends only entries that
     * SimpleUserInfo.isExist does not match, and this same list object is assigned to every
     * published PagedResult builder.
     */
    public final List<ShareUserInfo> fans = new ArrayList<>();
    public final MutableLiveData<PagedResult<ShareUserInfo>> pageData = new MutableLiveData<>();
    public final MutableLiveData<Pair<Boolean, List<ShareUserInfo>>> inviteResult = new SingleLiveEvent<>();
    /**
     * The next page number. refresh resets it to 1, passes 1 to loadFans and leaves it at 2.
     */
    public int page = 1;
    /**
     * Set while a fan request is in flight. It is cleared in FansLoadCallback.onResult, when
     * hasMore is false, and in onCleared.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);
    public boolean hasMore = true;

    public LiveCacheViewModel liveCache;

    public SharePlatform.ShareCallback shareListener;
    public SharePlatform.ShareTarget shareStateListener;
    public FansCallback shareSender;

    public void loadFans(int page) {
        // compareAndSet makes a second call return without sending anything while a request is
        // still pending.
        if (!this.loading.compareAndSet(false, true)) {
            return;
        }
        // After a reply with fewer than 25 items clears hasMore, no request is sent until refresh
        // or onCleared sets it back. The flag is released here so later calls are not blocked.
        if (!hasMore) {
            this.loading.set(false);
            return;
        }
        String userId = UserAccountManager.instance.getUserId();
        // The callback records page so the reply can tell whether it answers the first page.
        FollowListRequest request = new FollowListRequest(1, userId, page, new FansLoadCallback(this, page));
        HttpManager.getInstance().sendMessage(request);
    }

    public void refresh() {
        this.page = 1;
        this.hasMore = true;
        // If nothing has loaded yet but the cache still holds relations from an earlier page-1
        // reply, those are published at once with all three builder flags true.
        if (liveCache != null) {
            final List<PersonalRelationBean> relations = liveCache.relations;
            if (fans.isEmpty() && !relations.isEmpty()) {
                PagedResult.Builder<ShareUserInfo> builder = new PagedResult.Builder<>();
                builder.loading = true;
                builder.list = toShareUserInfos(relations);
                builder.refreshing = true;
                builder.more = true;
                PagedResult<ShareUserInfo> result = new PagedResult<>(builder);
                pageData.setValue(result);
            }
        }
        loadFans(page++);
    }

    public void sendInvite(ShareFansSource source, List<ShareUserInfo> infos) {
        // A null or empty selection sends nothing and publishes no inviteResult.
        if (null == infos || infos.isEmpty()) {
            return;
        }
        List<String> userIds = SimpleUserInfo.getUserIdList(infos);
        // The callback keeps this same infos list, so the result marks these exact objects.
        ShareFansInviteRequest request = new ShareFansInviteRequest(source, userIds, new InviteCallback(this, infos));
        HttpManager.getInstance().sendMessage(request);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Drops any load or invite task already posted, so none of them runs after clearing.
        handler.removeCallbacksAndMessages(null);
        liveCache = null;
        shareListener = null;
        shareStateListener = null;
        shareSender = null;
        // Paging state and listeners are reset too, because ShareWithFansHostNavFragment calls
        // this directly while the activity-scoped instance stays alive for reuse.
        page = 1;
        hasMore = true;
        loading.set(false);
        fans.clear();
    }

    public final List<ShareUserInfo> toShareUserInfos(List<PersonalRelationBean> value) {
        // Null input returns null, which FansLoadTask checks before iterating. Otherwise order is
        // kept one to one: three relations give three infos with Default status.
        if (null == value) {
            return null;
        }
        int size = value.size();
        List<ShareUserInfo> res = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            res.add(new ShareUserInfo(value.get(i)));
        }
        return res;
    }

    public static class FansLoadCallback implements ResultCallback {

        public final ShareFansViewModel viewModel;
        public final int page;

        public FansLoadCallback(ShareFansViewModel viewModel, int page) {
            this.viewModel = viewModel;
            this.page = page;
        }

        @Override
        public void onResult(int code, Object result) {
            // The flag is released on the callback's thread, before the posted task applies the
            // page, so another loadFans call may start first.
            this.viewModel.loading.set(false);
            this.viewModel.handler.post(new FansLoadTask(this, code, result));
        }

        public static class FansLoadTask implements Runnable {

            public final FansLoadCallback callback;
            public final int code;
            public final Object data;

            public FansLoadTask(FansLoadCallback callback, int code, Object data) {
                this.callback = callback;
                this.code = code;
                this.data = data;
            }

            @Override
            public void run() {
                PagedResult<ShareUserInfo> result;
                // A code other than 1, or a payload that is not a List, republishes the current
                // fans with more set to false and hasMore left unchanged.
                if (this.code != 1 || !(this.data instanceof List)) {
                    PagedResult.Builder<ShareUserInfo> builder = new PagedResult.Builder<>();
                    builder.loading = this.callback.page == 1;
                    builder.list = this.callback.viewModel.fans;
                    builder.refreshing = this.callback.viewModel.hasMore;
                    builder.more = false;
                    result = new PagedResult<>(builder);
                    this.callback.viewModel.pageData.setValue(result);
                    return;
                }
                List<PersonalRelationBean> list = (List<PersonalRelationBean>) this.data;
                // Fewer than 25 items ends paging: 24 items sets hasMore to false, while 25 leaves
                // it true.
                if (list.size() < 25) {
                    this.callback.viewModel.hasMore = false;
                }
                final LiveCacheViewModel liveCache = this.callback.viewModel.liveCache;
                // Only a first-page reply rewrites the cache relations, which refresh later uses
                // to prefill the list.
                if (null != liveCache && this.callback.page == 1) {
                    liveCache.relations.clear();
                    LiveCacheViewModel cache = this.callback.viewModel.liveCache;
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        PersonalRelationBean bean = list.get(i);
                        List<PersonalRelationBean> relations = cache.relations;
                        boolean found = false;
                        int index = 0;
                        for (int count = relations.size(); index < count; ++index) {
                            if (TextUtils.equals(relations.get(index).user.uid, bean.user.uid)) {
                                found = true;
                                break;
                            }
                        }
                        if (found)
                            cache.relations.add(bean);
                    }
                    cache.relations.addAll(list);
                }
                ShareFansViewModel viewModel = this.callback.viewModel;
                List<ShareUserInfo> infos = viewModel.toShareUserInfos(list);
                if (null != infos) {
                    int size = infos.size();
                    for (int i = 0; i < size; i++) {
                        ShareUserInfo info = infos.get(i);
                        if (!SimpleUserInfo.isExist(viewModel.fans, info)) {
                            viewModel.fans.add(info);
                        }
                    }
                }
                // On success more is true, loading is true only for page 1, and refreshing mirrors
                // hasMore.
                PagedResult.Builder<ShareUserInfo> builder = new PagedResult.Builder<>();
                builder.loading = this.callback.page == 1;
                builder.list = this.callback.viewModel.fans;
                builder.refreshing = this.callback.viewModel.hasMore;
                builder.more = true;
                result = new PagedResult<>(builder);
                this.callback.viewModel.pageData.setValue(result);
            }
        }
    }

    public static class InviteCallback implements ResultCallback {

        public final ShareFansViewModel viewModel;
        public final List infos;

        public InviteCallback(ShareFansViewModel viewModel, List infos) {
            this.viewModel = viewModel;
            this.infos = infos;
        }

        @Override
        public void onResult(int code, Object result) {
            // No loading flag guards invites, so several may be pending at once.
            this.viewModel.handler.post(new InviteResultTask(this, code));
        }

        public static class InviteResultTask implements Runnable {

            public final InviteCallback callback;
            public final int code;

            public InviteResultTask(InviteCallback callback, int code) {
                this.callback = callback;
                this.code = code;
            }

            @Override
            public void run() {
                // Only code 1 marks the users Invited. On failure their status stays unchanged and
                // the same list is published with FALSE.
                if (this.code == 1) {
                    int size = this.callback.infos.size();
                    for (int i = 0; i < size; i++) {
                        ((ShareUserInfo) this.callback.infos.get(i)).setStatus(ShareUserInfo.Status.Invited);
                    }
                    this.callback.viewModel.inviteResult.setValue(new Pair<>(Boolean.TRUE, this.callback.infos));
                } else {
                    this.callback.viewModel.inviteResult.setValue(new Pair<>(Boolean.FALSE, this.callback.infos));
                }
            }
        }
    }
}
