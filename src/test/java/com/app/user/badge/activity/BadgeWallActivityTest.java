package com.app.user.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.app.user.grade.UserGradeUpdateDialog;
import com.nujoom.live.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;

/** Job H5: the badge wall lists owned and locked badges from the stand-in; wearing one shows it on the profile; a level's reward is worn. */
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

    /** Nothing in the app shows the level-up dialog yet: it is shown here as a level-up notice would show it. */
    @Test
    public void levelUpDialogShowsTheNoticeAndItsRewardIsWornOnTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        JSONObject frame = new JSONObject().put("item", 12).put("type", 3).put("countDownTime", 7 * 86400);
        String notice = new JSONObject().put("top_text", "Lv.6").put("title_text", "Level up").put("content_text", "A new frame")
                .put("bottom_text", "Wear it").put("areaRight", new JSONObject().put("frames", new JSONArray().put(frame))).toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeWallActivity.class).putExtra("user_id", me.uid);
        BadgeWallActivity wall = Robolectric.buildActivity(BadgeWallActivity.class, intent).setup().get();
        UserGradeUpdateDialog levelUp = new UserGradeUpdateDialog();
        levelUp.userId = notice;
        levelUp.show2(wall.getSupportFragmentManager(), "UserGradeUpdateDialog");
        ShadowLooper.idleMainLooper();

        assertEquals("Lv.6", levelUp.currentGradeText.getText().toString());
        assertEquals("Wear it", levelUp.wearButton.getText().toString());
        levelUp.wearButton.performClick();
        String worn = wall.getString(R.string.wear_goods_success);
        StandInApp.waitFor(() -> worn.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("12", StandInApp.server().area(ProfileRoutes.class).wornGoods.get(me.uid).get("3"));
        assertFalse(levelUp.isShowing());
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
