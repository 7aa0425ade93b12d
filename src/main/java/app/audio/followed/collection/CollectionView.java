/*
 * View callbacks fed by the collection presenter: counts, paged list results, where a null list
 * marks failure or no more pages, and searched users.
 */
package app.audio.followed.collection;

import presenter.PresenterView;
import com.app.audio.bean.RoomUserInfo;

import java.util.List;

public interface CollectionView extends PresenterView {
    void onCountsLoaded(int recentNum, int collectionNum);

    void onListLoaded(boolean refresh, List<Object> list);

    void showUsers(List<RoomUserInfo> list);
}
