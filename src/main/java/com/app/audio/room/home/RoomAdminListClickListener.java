/*
 * Opens the admin list dialog for the room being edited, passing the room id and the admin limit
 * from the fragment's current room info.
 */
package com.app.audio.room.home;

import android.os.Bundle;
import android.view.View;

import com.app.audio.bean.RoomInfo;
import com.app.audio.room.max.presenter.bottombutton.fold.admin.AdminListFra;
import com.app.dialog.LMDialogFragmentProxy;

public class RoomAdminListClickListener implements View.OnClickListener {


    public final RoomEditForHostFragment fragment;

    public RoomAdminListClickListener(RoomEditForHostFragment fragment1) {
        super();
        this.fragment = fragment1;
    }

    @Override
    public void onClick(View v) {
         // The room info is read at click time, so the dialog gets the values current when the row
         // is tapped, not when the listener was built.
         RoomInfo info = this.fragment.userInfo.roomInfo;
        String s = info.roomId;
        int i = info.adminMaxNumber;
        LMDialogFragmentProxy fra = new AdminListFra();
         Bundle bundle = new Bundle();
         bundle.putSerializable("room_id", s);
         bundle.putInt("admin_max_num",i);
        fra.setData(bundle);
         String tag ="";
         fra.show2(this.fragment.getChildFragmentManager(), tag);
    }
}
