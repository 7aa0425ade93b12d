package com.app.audio.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.audio.tag.TagAct;
import com.app.livesdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job C2: create room — the form opens, the add-tag entry opens the tag picker. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomActivityTest {

    @Test
    public void formShowsAndTagRowOpensTagPicker() {
        CreateRoomActivity activity = Robolectric.buildActivity(CreateRoomActivity.class, new Intent()).setup().get();
        View root = activity.roomFragment.getView();
        assertNotNull(root);
        // No tag yet: the add-tag entry shows in place of the tag chip.
        assertEquals(View.GONE, root.findViewById(R.id.roomTagRoot).getVisibility());
        View addTag = root.findViewById(R.id.roomAddTag);
        assertEquals(View.VISIBLE, addTag.getVisibility());

        addTag.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TagAct.class.getName(), next.getComponent().getClassName());
    }
}
