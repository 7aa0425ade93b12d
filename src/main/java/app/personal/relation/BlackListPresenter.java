package app.personal.relation;

import android.os.Handler;
import android.os.Looper;

import com.app.common.http.HttpManager;
import app.chat.api.BlackListRequest;
import app.letter.chat.TranslateRequestManager;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Loads the current user's blacklist page by page. The loading flag admits one request at a time.
 */
public class BlackListPresenter extends RoomMessagePresenter {

    // NOTE: loading flag
    public AtomicBoolean loading = new AtomicBoolean(false);

    // NOTE: handler for message queue
    public Handler handler = new Handler(Looper.getMainLooper());

    public int page = 1;

    public BlackListPresenter(final BlackListView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        view = null;

        handler.removeCallbacksAndMessages(null);
    }

    /**
     * load My Blacklist
     *
     * @param refresh is refreshing request
     */
    public void loadBlackList(boolean refresh, final String userId) {
        // NOTE: set the load flag
        if (!loading.compareAndSet(false, true)) {
            // Another load holds the flag, so this call is dropped without a view callback.
            return;
        }

        // Refresh and non-refresh calls both send a request for the current page.
        {
            final TranslateRequestManager manager = TranslateRequestManager.getInstance();
            // Sends the current page and moves page on, so the next refresh must reset it to 1.
            final int requestPage = page++;
            final BlackListResultCallback callback = new BlackListResultCallback(this, refresh);
            Objects.requireNonNull(manager);
            final BlackListRequest request = new BlackListRequest(requestPage, userId, callback);
            HttpManager.getInstance().sendMessage(request);
        }
    }
}
