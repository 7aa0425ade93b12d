/*
 * Runs on the main thread to apply one recommend result to the presenter's list. A type 1 result
 * carrying a RoomUserOutInfo updates hasMore, clears the list first on refresh, merges in the new
 * rows and shows the whole list. Any other result shows null.
 */
package d.a.s.recommend;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.RoomUserOutInfo;
import app.common.helper.AppUtils;

import java.util.List;

public final class RecommendResultTask implements Runnable {
    public final RecommendPresenter presenter;
    public final boolean refresh;
    public final int type;
    public final Object data;

    @Override
    public final void run() {
        RecommendPresenter _this = this.presenter;
        int type = this.type;
        Object data = this.data;
        boolean refresh = this.refresh;
        if (type == 1
                && data instanceof RoomUserOutInfo) {
            RoomUserOutInfo responseData = (RoomUserOutInfo) data;
            if (responseData != null) {
                _this.hasMore = responseData.isHasMore();
                List<RoomUserInfo> collectionUsers = responseData.collectionUsers;
                // The cached-first task and the network result both carry refresh true, so the
                // network rows replace the cached ones instead of being appended after them.
                if (refresh && _this.recommendList.size() > 0) {
                    _this.recommendList.clear();
                }

                AppUtils.mergeRoomUsers(_this.recommendList, collectionUsers);
                if (_this.view != null) {
                    _this.view.showRecommend(refresh, _this.recommendList);
                }
            }
        } else if (_this.view != null) {
            _this.view.showRecommend(refresh, null);
        }
    }

    public RecommendResultTask(RecommendPresenter presenter, int type, Object data, boolean refresh) {
        this.presenter = presenter;
        this.type = type;
        this.data = data;
        this.refresh = refresh;
    }
}
