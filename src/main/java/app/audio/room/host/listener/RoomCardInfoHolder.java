/*
 * Holds a host presenter and one room user's info as a RoomCardInformationDialog callback. Both
 * fields are final and are set only in the constructor.
 */
package app.audio.room.host.listener;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.dialog.RoomCardInformationDialog;
import com.app.audio.room.max.presenter.host.LiveHostPresenter;

public class RoomCardInfoHolder implements RoomCardInformationDialog.RoomCardCallback {
    public final LiveHostPresenter presenter;
    public final RoomUserInfo info;

    public RoomCardInfoHolder(LiveHostPresenter presenter, RoomUserInfo info) {
        this.presenter = presenter;
        this.info = info;
    }

}
