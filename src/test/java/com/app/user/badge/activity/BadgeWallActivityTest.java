package com.app.user.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nujoom.live.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.StandInApp;

/** Job H5: the badge wall lists owned and locked badges from the stand-in; wearing one shows it on the profile. */
@RunWith(RobolectricTestRunner.class)
public class BadgeWallActivityTest {

    private static View badge(ViewGroup container, int index) {
        return ((ViewGroup) container.getChildAt(index / 3)).getChildAt(index % 3);
    }

    @Test
    public void ownedAndLockedBadgesAreListedAndAWornOneShowsOnTheProfile() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        me.info.put("level", 5); // owns the level 1 and 5 badges, not the level 10 one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeWallActivity.class);
        intent.putExtra("user_id", me.uid);
        BadgeWallActivity wall = Robolectric.buildActivity(BadgeWallActivity.class, intent).setup().get();

        StandInApp.waitFor(() -> "2".equals(wall.badgeNumTv.getText().toString()));
        assertEquals(View.GONE, wall.anchorToMe.getVisibility());
        assertEquals("Rising star", ((TextView) badge(wall.honorContainer, 1).findViewById(R.id.badge_name)).getText().toString());
        badge(wall.activityContainer, 0).performClick(); // locked: it can't be worn
        assertEquals(wall.getString(R.string.badge_not_get), wall.disDialog.dressButton.getText().toString());
        assertFalse(wall.disDialog.dressButton.isClickable());
        wall.disDialog.closeImg.performClick();

        badge(wall.honorContainer, 1).performClick();
        wall.disDialog.dressButton.performClick();
        StandInApp.waitFor(() -> me.info.has("worn_badge") && wall.disDialog.dialog == null);
        assertEquals("b2", new JSONObject(me.info.getString("worn_badge")).getString("badgeid"));
        JSONObject seen = StandInApp.call("/nujoom-room/v1/braravel/getprofile", StandInApp.server().accounts.create().token,
                "userid", me.uid).getJSONObject("data").getJSONObject("user_info");
        assertEquals("https://cdn.example/badge/star.png", seen.getString("badge_url"));
    }

    @Test
    public void otherUsersWallLinksToTheOwnWall() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeWallActivity.class);
        intent.putExtra("user_id", StandInApp.server().accounts.create().uid);

        BadgeWallActivity wall = Robolectric.buildActivity(BadgeWallActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, wall.anchorToMe.getVisibility());
        wall.anchorToMe.performClick();
        Intent own = shadowOf(wall).getNextStartedActivity();
        assertEquals(BadgeWallActivity.class.getName(), own.getComponent().getClassName());
        assertEquals(me.uid, own.getStringExtra("user_id"));
    }
}
