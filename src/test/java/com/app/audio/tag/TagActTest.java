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

import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.TagInfo;
import com.app.audio.tag.request.TagRequest;
import com.app.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import org.json.JSONObject;

import app.net.request.AccountManager2;

import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

/** Job C2 (and C3's tag): the tag picker lists the stand-in's room tags; a picked tag is handed back or saved to the room. */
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

    @Test
    public void roomEditSavesThePickedTagToTheRoom() throws Exception {
        Accounts.Account me = StandInApp.signIn("Mia");
        JSONObject created = StandInApp.call("/nujoom-room/v1/room/create", me.token, "v_types", "0", "title", "My corner")
                .getJSONObject("data").getJSONObject("room_info");
        String roomId = created.getString("room_id");
        // The stored account knows its room, as the home page's index left it.
        AccountManager2.instance.setRoom(RoomInfo.parse(created));
        TagAct activity = open(TagRequest.Type.RoomEdit, roomId);
        find(activity.findViewById(R.id.recyclerView), "Friends").performClick();
        activity.findViewById(R.id.voiceCreateRoom).performClick();
        RoomRoutes.Room room = StandInApp.server().area(RoomRoutes.class).find(roomId);
        StandInApp.waitFor(() -> activity.isFinishing());
        assertEquals("Friends", room.tag.optString("name"));
        assertEquals("103", AccountManager2.instance.getCurrentAccount().roomInfo.tagInfo.getTagId());
    }
}
