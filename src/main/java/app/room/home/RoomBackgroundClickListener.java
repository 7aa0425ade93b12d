/*
 * Click handler that opens the room background dialog for the current room, passing the room id in
 * a Bundle and a RoomBackgroundCallback as the dialog's listener.
 */
package app.room.home;

import android.os.Bundle;
import android.view.View;

import com.app.audio.room.home.RoomEditForHostFragment;
import com.app.audio.room.home.background.RoomBackgroundDialog;

public final class RoomBackgroundClickListener implements View.OnClickListener {
    public final RoomEditForHostFragment fragment;

    @Override
    public final void onClick(final View view) {
        final RoomEditForHostFragment fragment = this.fragment;
        // Reads through userInfo.roomInfo, so both must be set before any click.
        final String roomId = fragment.userInfo.roomInfo.roomId;
        final RoomBackgroundCallback isShowTabs = new RoomBackgroundCallback(fragment);
        final RoomBackgroundDialog reviewIDCardDialog = new RoomBackgroundDialog();
        reviewIDCardDialog.callback = isShowTabs;
        final Bundle data = new Bundle();
        data.putCharSequence("roomId", roomId);
        reviewIDCardDialog.setData(data);
        // Shown in the fragment's child fragment manager with an empty tag.
        reviewIDCardDialog.show2(fragment.getChildFragmentManager(), "");
    }

    public RoomBackgroundClickListener(final RoomEditForHostFragment fragment) {
        this.fragment = fragment;
    }
}
