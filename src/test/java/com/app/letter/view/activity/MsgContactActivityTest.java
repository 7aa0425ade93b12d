package com.app.letter.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// Job E3: contacts
@RunWith(RobolectricTestRunner.class)
public class MsgContactActivityTest {

    @Test
    public void opensWithTheContactsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgContactActivity.class);
        intent.putExtra("form", 0);
        intent.putExtra("uid", "10001");
        MsgContactActivity activity = Robolectric.buildActivity(MsgContactActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.contacts), pager.getAdapter().getPageTitle(0).toString());
        assertEquals(activity.contactFragment, activity.getSupportFragmentManager().getFragments().get(0));
    }
}
