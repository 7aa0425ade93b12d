/*
 * Holds a CollectionFragment as an InviteCallback and adds no methods beyond its constructor.
 */
package app.audio.followed.collection;

import d.a.e0.invite.callback.InviteCallback;
import com.app.audio.followed.collection.CollectionFragment;

public final class CollectionEventListener implements InviteCallback {
    public final CollectionFragment fragment;

    public CollectionEventListener(CollectionFragment collectionFragment) {
        this.fragment = collectionFragment;
    }
}
