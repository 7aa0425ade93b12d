package com.app.audio.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.audio.bean.TagInfo;
import com.app.audio.tag.request.TagRequest;
import com.app.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.StandInApp;

/** Job C2: the tag picker lists the stand-in's room tags and hands back the picked one (C3's tag edit: RoomSharePresenterTest). */
@RunWith(RobolectricTestRunner.class)
public class TagActTest {

    /** The view showing text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private TagAct open(TagRequest.Type type, String roomId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagAct.class);
        intent.putExtra("key_type", type);
        intent.putExtra("key_room_id", roomId);
        TagAct activity = Robolectric.buildActivity(TagAct.class, intent).setup().get();
        View root = activity.findViewById(R.id.recyclerView);
        StandInApp.waitFor(() -> find(root, "Games") != null);
        return activity;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void roomCreateListsTheRoomTagsAndHandsBackThePickedOne() throws Exception {
        StandInApp.signIn("Mia");
        TagAct activity = open(TagRequest.Type.RoomCreate, null);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.tag_page_title_room), title.getText().toString());
        View list = activity.findViewById(R.id.recyclerView);
        assertNotNull(find(list, "Music"));
        // Personal tags are not offered for a room.
        assertEquals(null, find(list, "Travel"));

        find(list, "Games").performClick();
        activity.findViewById(R.id.voiceCreateRoom).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<TagInfo> picked = (ArrayList<TagInfo>) shadowOf(activity).getResultIntent().getSerializableExtra("key_selected_result");
        assertEquals("102", picked.get(0).getTagId());
        assertTrue(activity.isFinishing());
    }
}
