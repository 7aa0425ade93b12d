/*
 * Click handler for the description row; it delegates to the fragment's shared modify-dialog
 * helper with the description type, the same path the title row uses with the title type.
 */
package com.app.audio.room.home;

import android.view.View;

import com.app.audio.room.max.presenter.host.RoomContentModifyDialog;

public class RoomDesClickListener implements View.OnClickListener {


    public final RoomEditForHostFragment fragment;

    public RoomDesClickListener(RoomEditForHostFragment fragment1) {
        super();
        this.fragment = fragment1;
    }

    @Override
    public void onClick(View v) {
         RoomContentModifyDialog.Type type = RoomContentModifyDialog.Type.Des;
         RoomEditForHostFragment.showModifyDialog(this.fragment, type);
    }
}
