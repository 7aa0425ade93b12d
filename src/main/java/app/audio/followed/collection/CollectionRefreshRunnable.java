/*
 * Runnable that triggers a refresh on the fragment's presenter each time it runs.
 */
package app.audio.followed.collection;

import com.app.audio.followed.collection.CollectionFragment;

public final class CollectionRefreshRunnable implements Runnable {
    public final CollectionFragment fragment;

    @Override
    public final void run() {
        this.fragment.presenter.refresh();
    }

    public CollectionRefreshRunnable(CollectionFragment collectionFragment) {
        this.fragment = collectionFragment;
    }
}
