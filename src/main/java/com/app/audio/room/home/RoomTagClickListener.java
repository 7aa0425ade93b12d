/*
 * Launches the tag picker for the room being edited, in RoomEdit mode with the room id and the tag
 * captured when this listener was built. The chosen tags come back through the fragment's
 * onActivityResult, matched on the RoomEdit request code.
 */
package com.app.audio.room.home;

import android.view.View;

import com.app.audio.bean.TagInfo;
import com.app.audio.tag.TagAct;
import com.app.audio.tag.request.TagRequest;

public class RoomTagClickListener implements View.OnClickListener {


    public final RoomEditForHostFragment fragment;
    public final TagInfo tagInfo;

    public RoomTagClickListener(RoomEditForHostFragment fragment1, TagInfo info) {
        super();
        this.fragment = fragment1;
        this.tagInfo = info;
    }

    @Override
    public void onClick(View v) {
        android.app.Activity activity = this.fragment.getActivity();
        TagRequest.Type type = TagRequest.Type.RoomEdit;
        String roomId = this.fragment.userInfo.roomInfo.roomId;
        TagAct.launchWithTag(activity, type, roomId, this.tagInfo);
    }
}
