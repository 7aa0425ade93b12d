/*
 * Delivers a user search reply on the main thread: when the result code is 1 and the payload is a
 * RoomUserOutInfo, its collectionUsers list goes to the view through showUsers.
 */
package app.audio.followed.collection;

import presenter.PresenterView;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.bean.RoomUserOutInfo;

import java.util.List;

public final class RoomUserListRunnable implements Runnable {
    public final CollectionDataPresenter presenter;
    public final int messageType;
    public final Object payload;

    @Override
    public final void run() {
        CollectionDataPresenter presenter = this.presenter;
        int messageType = this.messageType;
        Object payload = this.payload;
        // Any other code or payload is dropped, so on failure the view gets no callback at all,
        // unlike the paged list, which receives null.
        if (messageType == 1 && (payload instanceof RoomUserOutInfo)) {
            RoomUserOutInfo recommend = (RoomUserOutInfo) payload;
            if (recommend != null) {
                List<RoomUserInfo> users = recommend.collectionUsers;
                PresenterView view = presenter.view;
                if (view != null) {
                    ((CollectionView) view).showUsers(users);
                }
            }
        }
    }

    public RoomUserListRunnable(CollectionDataPresenter collectionDataPresenter, int i, Object obj) {
        this.presenter = collectionDataPresenter;
        this.messageType = i;
        this.payload = obj;
    }
}
