/*
 * Receives the unblock response for one blacklist item and reports it to the view on the main
 * thread, where code 1 counts as success.
 */
package app.personal.relation;

import kickout.KickOutUserParser;
import feed.ResultCallback;

public class UnblockCallback implements ResultCallback {

    public final BlackListPresenter presenter;
    public final KickOutUserParser item;

    public UnblockCallback(final BlackListPresenter p, final KickOutUserParser item) {
        presenter = p;
        this.item = item;
    }

    @Override
    public void onResult(final int code, final Object msg) {
        // A view that is already cleared drops the result. If detach runs after posting, its
        // removeCallbacksAndMessages call discards the pending runnable.
        if (presenter.view == null) {
            return;
        }

        presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                // code and item are captured as finals, so the runnable reports the values of this
                // call.
                presenter.view.onBlackListItemChanged(code == 1, item);
            }
        });
    }
}
