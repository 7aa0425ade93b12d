/*
 * Applies one recent-list response to RecentPresenterImpl's state and view; RecentResultCallback
 * posts it on the presenter's main-thread handler. On success it updates hasMore, clears the list
 * first when refreshing, merges the new users and pushes the list and counts to the view. On any
 * other outcome it tells the view the load produced no data.
 */
package app.audio.followed.recent.ui;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.RoomUserOutInfo;

import java.util.List;
import java.util.Objects;

import presenter.PresenterView;
import app.common.helper.AppUtils;

public final class RecentDataApplyTask implements Runnable {
    public final RecentPresenterImpl presenter;
    public final int code;
    public final Object data;
    public final boolean refresh;

    @Override
    public final void run() {
        RecentPresenterImpl presenter = this.presenter;
        int code = this.code;
        Object data = this.data;
        boolean refresh = this.refresh;
        // A null presenter throws here, before any state is touched.
        Objects.requireNonNull(presenter);
        if (code == 1 && data instanceof RoomUserOutInfo) {
            RoomUserOutInfo info = (RoomUserOutInfo) data;
            if (info != null) {
                presenter.hasMore = info.isHasMore();
                List<RoomUserInfo> users = info.collectionUsers;
                // Clearing only on refresh means a refresh replaces the list while a load-more
                // appends to it.
                if (refresh && presenter.dataList.size() > 0) {
                    presenter.dataList.clear();
                }

                AppUtils.mergeRoomUsers(presenter.dataList, users);
                PresenterView view = presenter.view;
                // detach sets view to null, so results that arrive after detaching update the
                // presenter's data but reach no view.
                if (view != null) {
                    ((RecentView) view).showData(refresh, presenter.dataList);
                    // The response's recentNum and collectionNum are passed on as the view's page
                    // counts.
                    presenter.view.setPageInfo(info.recentNum, info.collectionNum);
                }
            }
        } else {
            // A failed code or a result of another type reaches the view as null data with the
            // original refresh flag.
            PresenterView view = presenter.view;
            if (view != null) {
                ((RecentView) view).showData(refresh, null);
            }
        }

    }

    public RecentDataApplyTask(RecentPresenterImpl presenter, int code, Object data, boolean refresh) {
        this.presenter = presenter;
        this.code = code;
        this.data = data;
        this.refresh = refresh;

    }
}
