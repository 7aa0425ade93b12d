/*
 * Text watcher for the room name field on the create screen: each edit refreshes the confirm
 * button, and a length of 40 or more shows a toast formatted with the limit 40.
 */
package app.room.home;

import android.text.Editable;
import android.widget.Toast;

import app.toast.ToastUtils;
import app.chance.NoOpTextWatcher;

import com.app.audio.room.home.BaseRoomFragment;
import com.app.audio.room.home.CreateRoomFragment;
import com.app.livesdk.R;

import app.common.helper.AppUtils;

public class RoomCreateNameWatcher
extends NoOpTextWatcher {
    public final BaseRoomFragment baseFragment;
    public final CreateRoomFragment createFragment;
    
    public RoomCreateNameWatcher(final BaseRoomFragment socket, final CreateRoomFragment createRoomFragment) {
        this.baseFragment = socket;
        this.createFragment = createRoomFragment;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
        this.createFragment.refreshConfirmButton();
        // The toast repeats on every change while the length stays at or above 40, for example on
        // reaching 40 and on each later edit at 41.
        if (editable.length() >= 40) {
            ToastUtils.showTextToast(this.baseFragment.getActivity(), AppUtils.getString2(R.string.room_create_max_len, 40), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {}
}
