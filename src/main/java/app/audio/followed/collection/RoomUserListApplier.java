/*
 * Applies one page of the followed-room reply on the main thread. Result code 1 with a
 * RoomUserOutInfo payload updates hasMore, merges the collection users into the shared items list,
 * and reports both the list and the counts to the view; any other result reports a null list.
 */
package app.audio.followed.collection;

import presenter.PresenterView;
import app.common.helper.AppUtils;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.RoomUserOutInfo;

import java.util.List;

public final class RoomUserListApplier implements Runnable {
    public final CollectionDataPresenter presenter;
    public final int messageType;
    public final Object payload;
    public final boolean refresh;

    @Override
    public final void run() {
        CollectionDataPresenter presenter = this.presenter;
        int messageType = this.messageType;
        Object payload = this.payload;
        boolean refresh = this.refresh;
        if (messageType == 1 && (payload instanceof RoomUserOutInfo)) {
            RoomUserOutInfo info = (RoomUserOutInfo) payload;
            if (info != null) {
                // This value decides whether the next loadData(false) sends a request or ends at
                // once with a null list.
                presenter.hasMore = info.isHasMore();
                List<RoomUserInfo> collectionUsers = info.collectionUsers;
                List<RoomUserInfo> recentUsers = info.recentUsers;
                // A refresh replaces the earlier pages, while a load-more appends to them.
                if (refresh && presenter.items.size() > 0) {
                    presenter.items.clear();
                }
                AppUtils.mergeRoomUsers(presenter.items, collectionUsers);
                // The recommendation map is kept as a single entry after the merged users: it is
                // removed, refilled under the key "recommend", then added again, so repeated pages
                // never duplicate it. A page without recent users leaves the existing entry where
                // it is.
                if (recentUsers != null && recentUsers.size() > 0) {
                    presenter.items.remove(presenter.recommendCache);
                    presenter.recommendCache.put("recommend", recentUsers);
                    presenter.items.add(presenter.recommendCache);
                }
                PresenterView view = presenter.view;
                if (view != null) {
                    ((CollectionView) view).onListLoaded(refresh, presenter.items);
                    ((CollectionView) view).onCountsLoaded(info.recentNum, info.collectionNum);
                }
            }
        } else {
            PresenterView view = presenter.view;
            if (view != null) {
                ((CollectionView) view).onListLoaded(refresh, null);
            }
        }
    }

    public RoomUserListApplier(CollectionDataPresenter collectionDataPresenter, int i, Object obj, boolean refresh) {
        this.presenter = collectionDataPresenter;
        this.messageType = i;
        this.payload = obj;
        this.refresh = refresh;
    }
}
