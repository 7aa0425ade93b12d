/*
 * Asks the presenter for the next page of notices using the activity's stored cursor, but only
 * when no load is running and the activity's pageIndex equals 1.
 */
package app.live.moments.listener;

import android.text.TextUtils;

import com.app.moments.activity.MomentsNoticeActivity;
import com.app.moments.utils.OnLoadMoreListener;

public class MomentsNoticeLoadMoreListener extends OnLoadMoreListener {
    public final MomentsNoticeActivity activity;

    public MomentsNoticeLoadMoreListener(MomentsNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (!this.activity.loading && this.activity.pageIndex == 1) {
            this.activity.loadMoreAdapter.setState(0);
            String pageCursor = this.activity.pageCursor;
            // Set before the request so further scroll callbacks skip while this load runs; the
            // full loading view appears only when the cursor is empty.
            this.activity.loading = true;
            if (TextUtils.isEmpty(pageCursor)) {
                this.activity.showLoadingDefault();
            }
            this.activity.presenter.loadPage(pageCursor);
        }

    }
}
