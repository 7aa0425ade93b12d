/*
 * Handles the keep-alive result after the user swipes the room away. Success minimizes the room,
 * closing the page in MinMode, then tracks a side-slip close and logs it. Fail closes the room
 * after a delay. Any other result leaves the room open. In both of the last two cases the swipe
 * layout's target view is reattached so the page is restored.
 */
package app.audio.room.live;

import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.core.keep.KeepResult;
import com.app.audio.room.min.point.RoomMinimizePointType;
import com.app.audio.room.request.RoomLeaveType;

import app.room.callback.keep.KeepResultListener;
import app.common.helper.AppUtils;

public class SwipeKeepCallback implements KeepResultListener {
    public final KeepFragmentHolder fragmentHolder;

    public SwipeKeepCallback(KeepFragmentHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onResult(KeepResult result) {
        if (result == KeepResult.Success) {
            // The page is closed first; the tracking call then reads roomId from the same
            // fragment.
            LiveAudioPlayerFragment.closePage(this.fragmentHolder.fragment,
                    RoomLeaveType.MinMode);
            // 【埋点】房间最小化
            AppUtils.trackRoomMinimize(this.fragmentHolder.fragment.roomId,
                    RoomMinimizePointType.Sideslip_CLOSE.getValue());
            AppUtils.logRoomMessage("LiveAudioPlayerFragment",
                    "onSwipeFinished keepResult", true);
            return;
        }
        if (result == KeepResult.Fail) {
            this.fragmentHolder.fragment.closeRoomWithDelay(RoomLeaveType.Normal);
            // The target view is reattached so the swiped-away view comes back while the delayed
            // close is pending.
            this.fragmentHolder.fragment.swipeLayout.attachTargetView();
            return;
        }
        // Reached for any result other than Success or Fail; the room stays open and the view is
        // only restored.
        this.fragmentHolder.fragment.swipeLayout.attachTargetView();
    }
}
