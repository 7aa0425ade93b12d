/*
 * Relays account changes to the fragment: each change code is wrapped in a CollectionInitRunnable
 * and posted through ThreadUtils, so initData runs only for code 11.
 */
package app.audio.followed.collection;

import app.thread.ThreadUtils;
import app.net.request.UserAccountManager;
import com.app.audio.followed.collection.CollectionFragment;

public final class CollectionTaskPoster implements UserAccountManager.AccountListener {
    public final CollectionFragment fragment;

    @Override
    public final void onAccountChanged(int i) {
        CollectionFragment fragment = this.fragment;
        ThreadUtils.post(new CollectionInitRunnable(fragment, i));
    }

    public CollectionTaskPoster(CollectionFragment collectionFragment) {
        this.fragment = collectionFragment;
    }
}
