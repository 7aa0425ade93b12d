/*
 * Text watcher for the room description field on the create screen: each edit refreshes the
 * confirm button and warns once the text reaches the 100-character limit.
 */
package app.room.home;

import android.text.Editable;
import android.widget.Toast;

import app.toast.ToastUtils;
import app.chance.NoOpTextWatcher;

import com.app.audio.room.home.BaseRoomFragment;
import com.app.audio.room.home.CreateRoomFragment;
import com.app.livesdk.R;

public class RoomCreateContentWatcher
extends NoOpTextWatcher {
    public final BaseRoomFragment baseFragment;
    public final CreateRoomFragment createFragment;
    
    public RoomCreateContentWatcher(final BaseRoomFragment socket, final CreateRoomFragment createRoomFragment) {
        this.baseFragment = socket;
        this.createFragment = createRoomFragment;
    }
    
    @Override
    public void afterTextChanged(final Editable editable) {
        this.createFragment.refreshConfirmButton();
        // The toast fires on every change while the length is at or above 100, for example on
        // typing the 100th character and again on any later edit that keeps it there.
        if (editable.length() >= 100) {
            ToastUtils.showResToast(this.baseFragment.getActivity(), R.string.room_create_max_content, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onTextChanged(final CharSequence sequence, final int start, final int before, final int count) {}
}
