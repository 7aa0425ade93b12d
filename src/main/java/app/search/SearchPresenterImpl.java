/*
 * Sends search requests through HttpManager and keeps the last reported has-more flag; replies
 * come back through SearchResultCallback, which posts them onto this handler.
 */
package app.search;

import android.os.Handler;
import android.os.Looper;

import com.app.common.http.HttpManager;

public class SearchPresenterImpl extends SearchPresenter {
    /**
     * Bound to the main looper, so results reach the view on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays false until a successful result sets it.
     */
    public boolean hasMore = false;

    public void detach() {
        this.view = null;
        // A null token removes every pending callback, so results already queued are dropped after
        // detach.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void requestSearch(boolean reload, String key, int page, int type) {
        HttpManager.getInstance().sendMessage(new SearchRequest(key, page, type, new SearchResultCallback(this, reload)));
    }

    public boolean hasMore() {
        return this.hasMore;
    }
}
