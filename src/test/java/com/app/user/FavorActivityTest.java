package com.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.app.user.account.AccountInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job H4: following/followers. */
@RunWith(RobolectricTestRunner.class)
public class FavorActivityTest {

    @Test
    public void opensOnTheRequestedTabWithFollowingAndFollowers() {
        AccountInfo other = new AccountInfo();
        other.uid = "2002";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FavorActivity.start(caller, 1, other, 0);
        Intent intent = shadowOf(caller).getNextStartedActivity();

        FavorActivity activity = Robolectric.buildActivity(FavorActivity.class, intent).setup().get();

        assertEquals(2, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("2002", activity.accountInfo.uid);
        assertEquals(0, activity.followingFragment.getArguments().getInt("page_type"));
        assertEquals(1, activity.followerFragment.getArguments().getInt("page_type"));
    }
}
