package com.app.audio.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.audio.tag.request.TagRequest;
import com.app.common.http.HttpManager;
import com.app.livesdk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

// Job: room tags (TagAct)
@RunWith(RobolectricTestRunner.class)
public class TagActTest {

    @After
    public void tearDown() {
        HttpManager.instance = null;
    }

    @Test
    public void roomCreateLoadsRoomTagsAndReturnsSelection() {
        final List<Object> sent = new ArrayList<>();
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(com.app.common.http.HttpMsg msg) {
                sent.add(msg);
                return 0;
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagAct.class);
        intent.putExtra("key_type", TagRequest.Type.RoomCreate);
        TagAct activity = Robolectric.buildActivity(TagAct.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(activity.getString(R.string.tag_page_title_room), title.getText().toString());
        assertEquals(1, sent.size());
        assertEquals(0, ((TagRequest) sent.get(0)).source);

        activity.findViewById(R.id.voiceCreateRoom).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
