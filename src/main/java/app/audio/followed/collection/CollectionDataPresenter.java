/*
 * Pages through the followed-room list from the server for a CollectionView, keeping the merged
 * items, a page cursor and a hasMore flag. loadData blocks overlapping requests with an atomic
 * flag that LoadingResetCallback clears when the reply arrives, and RoomUserListApplier then
 * applies the result on the main thread. refresh resets the cursor and items before reloading,
 * while searchUsers sends a separate recommendation query whose result reaches the view's
 * showUsers.
 */
package app.audio.followed.collection;

import android.os.Handler;
import android.os.Looper;

import app.audio.followed.recent.net.FollowedListRequest;
import app.audio.followed.recent.net.RecommendInfoRequest;
import presenter.PresenterView;
import app.chance.ArrayMap;
import com.app.audio.bean.RoomUserInfo;
import com.app.common.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class CollectionDataPresenter extends CollectionPresenter {
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final List<Object> items = new ArrayList<>();
    public final ArrayMap<String, List<RoomUserInfo>> recommendCache = new ArrayMap<>();
    public boolean hasMore = false;
    public int pageIndex = 1;

    @Override
    public void loadData(boolean refresh) {
        // A call made while a request is still in flight returns without doing anything.
        if (this.loading.compareAndSet(false, true)) {
            if (refresh || this.hasMore) {
                // The current page is sent and the cursor moves on before the reply arrives: page
                // 1 is requested and pageIndex becomes 2, page 2 then becomes 3.
                final int i = this.pageIndex;
                this.pageIndex = i + 1;
                HttpManager.getInstance().sendMessage(new FollowedListRequest(i, 15, new LoadingResetCallback(this, refresh)));
                return;
            }
            // With nothing left to load, the flag is released at once and the view gets a null
            // list.
            this.loading.set(false);
            PresenterView presenterView = this.view;
            if (presenterView != null) {
                ((CollectionView) presenterView).onListLoaded(refresh, null);
            }
        }
    }

    @Override
    public boolean canLoadMore() {
        return this.hasMore;
    }

    @Override
    public void searchUsers(String str) {
        HttpManager.getInstance().sendMessage(new RecommendInfoRequest(str, new RoomUserCallback(this)));
    }

    @Override
    public void refresh() {
        // A refresh during a load is dropped rather than queued, so pageIndex and items stay as
        // they are.
        if (this.loading.get()) {
            return;
        }
        this.pageIndex = 1;
        this.items.clear();
        loadData(true);
    }
}
