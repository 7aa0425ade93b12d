/*
 * Runnable that calls the fragment's initData only when the stored action code equals 11; any
 * other code makes run do nothing.
 */
package app.audio.followed.collection;

import com.app.audio.followed.collection.CollectionFragment;

public final class CollectionInitRunnable implements Runnable {
    public final CollectionFragment fragment;
    public final int action;

    @Override
    public final void run() {
        CollectionFragment fragment = this.fragment;
        if (this.action == 11) {
            fragment.initData();
        }
    }

    public CollectionInitRunnable(CollectionFragment collectionFragment, int i) {
        this.fragment = collectionFragment;
        this.action = i;
    }
}
