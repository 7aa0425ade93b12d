package com.app.audio.room.home;

import android.view.View;

/**
 * Dismisses the edit dialog. RoomEditForAdminFragment attaches it to its back button.
 */
public class BaseRoomEditFragment$2 implements View.OnClickListener {
    public final BaseRoomEditFragment fragment;

    public BaseRoomEditFragment$2(BaseRoomEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismiss();
    }
}
