/*
 * Receives the blacklist page response on the request's thread. It clears the presenter's loading
 * flag so the next load can start, then forwards the result to the main thread as a
 * BlackListResultTask.
 */
package app.personal.relation;

import feed.ResultCallback;

public class BlackListResultCallback implements ResultCallback {

    public final BlackListPresenter presenter;

    /**
     * Copied from the loadBlackList call and passed unchanged to onBlackListLoaded.
     */
    public final boolean refresh;

    public BlackListResultCallback(final BlackListPresenter p, boolean refresh) {
        presenter = p;
        this.refresh = refresh;
    }

    @Override
    public void onResult(int code, Object msg) {
        // NOTE: clear the loading flag
        presenter.loading.set(false);

        // NOTE: execute in main thread
        presenter.handler.post(new BlackListResultTask(this, code, msg));
    }
}
