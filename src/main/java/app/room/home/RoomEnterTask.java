/*
 * Delayed task that launches the created room and then finishes the create screen's activity.
 */
package app.room.home;

import app.context.AppContext;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.page.RoomFromType;

public class RoomEnterTask implements Runnable {

    public final RoomCreateResultCallback owner;
    public final RoomUserInfo userInfo;

    public RoomEnterTask(RoomCreateResultCallback listener, RoomUserInfo info) {
        this.owner = listener;
        this.userInfo = info;
    }

    @Override
    public void run() {
        LiveAudioPlayerFragment.launchRoom(AppContext.getContext(), this.userInfo, RoomFromType.Create);
        // The fragment may have lost its activity by the time the delayed task runs, so finish is
        // skipped when it is null.
        if (this.owner.fragment.getActivity() != null) {
            this.owner.fragment.getActivity().finish();
        }
    }
}
