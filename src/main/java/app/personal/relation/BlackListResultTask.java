/*
 * Delivers one blacklist response to the view on the main thread. A code other than 1, or a
 * payload that is not a List, is reported as a null list; otherwise the list is passed as is.
 */
package app.personal.relation;

import java.util.List;

import kickout.KickOutUserParser;

public class BlackListResultTask implements Runnable {

    public final BlackListResultCallback callback;

    public final int code;

    public final Object data;

    public BlackListResultTask(final BlackListResultCallback callback, final int code,
                               final Object data) {
        this.callback = callback;
        this.code = code;
        this.data = data;
    }

    @Override
    public void run() {
        // An empty List with code 1 still counts as success and reaches the view as an empty list,
        // not null.
        if (code != 1 || !(data instanceof List)) {
            // The view is re-checked here because detach may have nulled it after the task was
            // posted.
            if (callback.presenter.view != null) {
                // NOTE: send load result
                callback.presenter.view.onBlackListLoaded(callback.refresh, null);
            }

            return;
        }

        final List<KickOutUserParser> list = (List<KickOutUserParser>) data;

        if (callback.presenter.view != null) {
            // NOTE: send load result
            callback.presenter.view.onBlackListLoaded(callback.refresh, list);
        }
    }
}
