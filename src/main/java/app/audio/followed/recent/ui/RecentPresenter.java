/*
 * Abstract contract for the recent-list presenter bound to a RecentView: load a page, restart from
 * page one, report whether more pages remain.
 */
package app.audio.followed.recent.ui;

import presenter.BasePresenter;

public abstract class RecentPresenter extends BasePresenter<RecentView> {
    public abstract void requestData(boolean refresh);

    public abstract void refresh();

    public abstract boolean hasMore();
}
