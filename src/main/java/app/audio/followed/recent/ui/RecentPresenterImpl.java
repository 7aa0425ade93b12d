/*
 * Pages through the recent list 15 users at a time. requestData sends a RecentListRequest for the
 * current page and advances the page counter. RecentResultCallback clears the loading flag, rolls
 * the page back on failure and posts a RecentDataApplyTask to the handler, which fills dataList
 * and hasMore. refresh restarts from page one.
 */
package app.audio.followed.recent.ui;

import android.os.Handler;
import android.os.Looper;

import app.audio.followed.recent.net.RecentListRequest;
import feed.ResultCallback;

import com.app.common.http.HttpManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecentPresenterImpl extends RecentPresenter {
    /**
     * Set by requestData and cleared by RecentResultCallback or by the early no-more-pages return.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<Object> dataList = new ArrayList<>();

    /**
     * Next page to request, starting at 1.
     */
    public int page = 1;
    public boolean hasMore = false;

    @Override
    public void requestData(boolean refresh) {
        // While a request is in flight, further calls are silently dropped rather than queued.
        boolean res = loading.compareAndSet(false, true);
        if (res) {
            // hasMore starts false, so on a fresh presenter requestData(false) sends nothing and
            // just reports null data; the first load must come from requestData(true).
            if (!refresh && !hasMore) {
                loading.set(false);
                if (view != null) {
                    view.showData(refresh, null);
                }
                return;
            }
            // Post-increment sends the current page and moves on: page 1 is sent and page becomes
            // 2.
            int requestPage = page ++;
            ResultCallback result = new RecentResultCallback(this, refresh);
            RecentListRequest httpTask = new RecentListRequest(requestPage, 15, result);
            HttpManager.getInstance().sendMessage(httpTask);
        }
    }

    @Override
    public void refresh() {
        // A refresh during a load is ignored, so the page counter is never reset under an
        // in-flight request.
        if (loading.get()) {
            return;
        }
        page = 1;
        dataList.clear();
        requestData(true);
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public void detach() {
        // Removing all pending handler messages drops RecentDataApplyTask instances that have not
        // run yet.
        view = null;
        handler.removeCallbacksAndMessages(null);
    }
}
