/*
 * Delivers a vote-history list result to the view on the handler's thread, forwarding only code 1
 * with a List payload.
 */
package d.a.s.o.vote.data;

import app.vote.model.VoteDayGroup;

import java.util.List;

public class ResultRunnable implements Runnable {
    public final RecordsCallback callback;
    public final int code;
    public final Object data;

    public ResultRunnable(RecordsCallback callback, int code, Object data) {
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // The view is checked again because detach can clear it after the post; any other code or
        // payload type is dropped without notice.
        if (code == 1 && data instanceof List && callback.presenter.view != null) {
            callback.presenter.view.onRecordsLoaded(callback.refresh, (List<VoteDayGroup>) data);
        }
    }
}
