/*
 * Static helpers that take a CollectionView along with either two counts or a user list.
 */
package app.audio.followed.collection;

import java.util.List;

public final class CollectionHelper {
    public static void updateCounts(CollectionView view, int i, int i1) {
    }

    public static void updateUserList(CollectionView view, boolean refresh, List list) {
    }
}
