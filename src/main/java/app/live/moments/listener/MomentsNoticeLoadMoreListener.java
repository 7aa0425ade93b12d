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
        MomentsNoticeActivity activity2 = this.activity;
        if (!activity2.loading && activity2.pageIndex == 1) {
            activity2.loadMoreAdapter.setState(0);
            MomentsNoticeActivity activity3 = this.activity;
            String pageCursor = activity3.pageCursor;
            activity3.loading = true;
            if (TextUtils.isEmpty(pageCursor)) {
                activity3.showLoadingDefault();
            }
            activity3.presenter.loadPage(pageCursor);
        }

    }
}
