/*
 * Receives a vote-history list result and, while a view is still attached, posts it to the
 * presenter's main-looper handler as a ResultRunnable.
 */
package d.a.s.o.vote.data;

import feed.ResultCallback;

public class RecordsCallback implements ResultCallback {
    public final VoteDataPresenterImpl presenter;
    /**
     * Set from the isLoadMore argument of fetchRecords and passed unchanged to onRecordsLoaded.
     */
    public final boolean refresh;

    public RecordsCallback(VoteDataPresenterImpl presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int code, Object data) {
        if (presenter.view == null)
            return;

        presenter.handler.post(new ResultRunnable(this, code, data));
    }
}
