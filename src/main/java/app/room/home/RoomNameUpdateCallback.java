/*
 * Takes a room update outcome. On success it writes the stored string into the room's coverUrl,
 * saves the room through the account manager and shows a success toast. Otherwise it shows a
 * failure toast.
 */
package app.room.home;

import android.widget.Toast;

import androidx.core.util.Consumer;

import app.net.request.UserAccountManager;
import app.toast.ToastUtils;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.livesdk.R;

import java.util.Objects;

public final class RoomNameUpdateCallback implements Consumer {
    public final RoomEditForHostFragment fragment;
    public final String name;

    @Override
    public final void accept(final Object o) {
        final RoomEditForHostFragment fragment = this.fragment;
        final String name = this.name;
        final Boolean success = (Boolean)o;
        Objects.requireNonNull(fragment);
        if (success) {
            // The fragment's own roomInfo object is changed in place before it is handed to
            // setRoom.
            RoomInfo roomInfo = fragment.userInfo.roomInfo;
            roomInfo.coverUrl = name;
            UserAccountManager.instance.setRoom(roomInfo);
            ToastUtils.showResToast(fragment.getActivity(), R.string.voice_success, Toast.LENGTH_SHORT);
        }
        else {
            ToastUtils.showResToast(fragment.getActivity(), R.string.voice_fail, Toast.LENGTH_SHORT);
        }
    }

    public RoomNameUpdateCallback(final RoomEditForHostFragment fragment, final String name) {
        this.fragment = fragment;
        this.name = name;
    }
}
