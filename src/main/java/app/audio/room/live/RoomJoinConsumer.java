/*
 * Receives the outcome of a room join request for the fragment. Success merges the returned info
 * into the fragment's info and enters the room; failure exits with NotSupportRoom.
 */
package app.audio.room.live;

import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.LiveAudioPlayerFragment;
import com.app.audio.room.request.RoomLeaveType;
import com.google.android.gms.common.util.BiConsumer;

public class RoomJoinConsumer implements BiConsumer<Boolean, RoomUserInfo> {
    public final LiveAudioPlayerFragment fragment;

    public RoomJoinConsumer(LiveAudioPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean success, RoomUserInfo info) {
        LiveAudioPlayerFragment fragment = this.fragment;
        // Once the fragment is detached or being removed, the result is dropped, so no enter or
        // exit runs against a leaving fragment.
        if (fragment.isDetached() || fragment.isRemoving()) {
            return;
        }

        // Unboxes the Boolean, so a null success value throws NullPointerException.
        if (success) {
            // Merges into the fragment's existing info rather than replacing it, before enterRoom
            // is called.
            fragment.roomUserInfo.mergeFrom(info);
            fragment.enterRoom();
            return;
        }
        fragment.exitRoom(RoomLeaveType.NotSupportRoom);
    }
}
