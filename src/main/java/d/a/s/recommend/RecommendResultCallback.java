/*
 * Receives the result of one RecommendListRequest, remembers whether it was a refresh, and hands
 * the outcome to the main thread.
 */
package d.a.s.recommend;

import com.app.audio.bean.RoomUserOutInfo;

import app.common.helper.AppUtils;
import feed.ResultCallback;

public final class RecommendResultCallback implements ResultCallback {
    public final RecommendPresenter presenter;
    public final boolean refresh;

    @Override
    public final void onResult(int result, Object objParam) {
        RecommendPresenter _this = this.presenter;
        boolean refresh = this.refresh;
        AppUtils.logRawIfEnabled("RecommendPresenter", "result = " + result + "\r\n"
                + " + objParam" + objParam, true);
        // A failed page is asked for again by the next load.
        if (result != 1 || !(objParam instanceof RoomUserOutInfo)) {
            _this.page--;
        }
        // The flag is cleared here, before the main-thread task runs, so another load may start
        // while this result is still waiting to be shown.
        _this.loading.set(false);
        _this.handler.post(new RecommendResultTask(_this, result, objParam, refresh));
    }

    public RecommendResultCallback(RecommendPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }
}
