package com.app.audio.room.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.audio.tag.TagAct;
import com.app.audio.tag.request.TagRequest;

/**
 * Same action as TagContainerClickListener: launches the RoomCreate tag picker with the current tag. The
 * result comes back through onActivityResult.
 */
public class BaseRoomFragment$6 implements View.OnClickListener {
    public final BaseRoomFragment fragment;

    public BaseRoomFragment$6(BaseRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final FragmentActivity activity = fragment.getActivity();
        final TagRequest.Type type = TagRequest.Type.RoomCreate;
        final String string = "";
        TagAct.launchWithTag(activity, type, string, fragment.selectedTag);
    }
}
