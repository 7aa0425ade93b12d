package com.app.audio.room.home;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.app.audio.tag.TagAct;
import com.app.audio.tag.request.TagRequest;

/**
 * Launches the tag picker for room creation with an empty string and the current tag. The result
 * comes back through onActivityResult under RoomCreate.
 */
public class BaseRoomFragment$5 implements View.OnClickListener {
    public final BaseRoomFragment fragment;

    public BaseRoomFragment$5(BaseRoomFragment fragment) {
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
