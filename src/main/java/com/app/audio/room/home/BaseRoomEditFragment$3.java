package com.app.audio.room.home;

import android.view.View;

import com.app.audio.room.max.presenter.bottombutton.fold.kickout.KickOutListDialog;

public class BaseRoomEditFragment$3 implements View.OnClickListener {
    public final BaseRoomEditFragment fragment;

    public BaseRoomEditFragment$3(BaseRoomEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Opens the kick-out list for the current room in the child fragment manager, so it lives
        // inside this dialog.
        KickOutListDialog.newInstance(fragment.userInfo.roomInfo.roomId, new KickOutListDialog.Listener() {

        }).show2(fragment.getChildFragmentManager(), "");
    }
}
