/*
 * Sends vote-history list and detail requests through HttpManager and relays their results to the
 * attached VoteDataView. Each callback skips work when no view is attached, then posts to the
 * shared main-looper handler, which re-checks the view before calling it. detach clears the view
 * and drops queued posts, so later results are discarded.
 */
package d.a.s.o.vote.data;

import android.os.Handler;
import android.os.Looper;

import app.vote.model.VoteItemList;
import app.audio.room.vote.net.VoteHistoryDetailRequest;
import app.audio.room.vote.net.VoteHistoryListRequest;
import feed.ResultCallback;

import com.app.common.http.HttpManager;

public class VoteDataPresenterImpl extends VoteDataPresenter {
    /**
     * Bound to the main looper, so posted results run on the main thread whatever thread onResult
     * fires on.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void detach() {
        this.view = null;
        // A null token removes every pending runnable, so results queued before detach never reach
        // the view.
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void fetchRecords(boolean isLoadMore, String userId, String roomId, int page) {
        // Page size is fixed at 30; the load-more flag travels in the callback, not in the
        // request.
        VoteHistoryListRequest voteHistoryListRequest = new VoteHistoryListRequest(userId,
                roomId, page, 30, new RecordsCallback(this, isLoadMore));

        HttpManager.getInstance().sendMessage(voteHistoryListRequest);
    }

    @Override
    public void fetchDetail(String userId,String roomId, int voteId, int roundId) {
        VoteHistoryDetailRequest voteHistoryDetailRequest = new VoteHistoryDetailRequest(userId,
                roomId, voteId, roundId, new ResultCallback() {
            @Override
            public void onResult(final int code, final Object data) {
                if (view == null)
                    return;

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only code 1 with a VoteItemList payload reaches the view.
                        if (view != null && code == 1 && data instanceof VoteItemList) {
                            view.onDetailLoaded((VoteItemList) data);
                        }
                    }
                });
            }
        });

        HttpManager.getInstance().sendMessage(voteHistoryDetailRequest);
    }

}
