package com.app.letter.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Job E4: block list
@RunWith(RobolectricTestRunner.class)
public class BlacklistActivityTest {

    @Test
    public void opensWithTheBlockedUsersPage() {
        BlacklistActivity activity = Robolectric.buildActivity(BlacklistActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(com.nujoom.live.R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(activity.fragments.get(0).getView());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }
}
