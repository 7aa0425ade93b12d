/*
 * Abstract presenter contract for a CollectionView: paged loading, refresh, a load-more check and
 * user search.
 */
package app.audio.followed.collection;

import presenter.BasePresenter;

public abstract class CollectionPresenter extends BasePresenter<CollectionView> {
    public abstract boolean canLoadMore();

    public abstract void loadData(boolean refresh);

    public abstract void refresh();

    public abstract void searchUsers(String str);
}
