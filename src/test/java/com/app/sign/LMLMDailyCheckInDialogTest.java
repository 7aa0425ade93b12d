package com.app.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.live.activity.VideoListActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;

/** Job H7: the daily check-in dialog from the stand-in's 7-day list; checking in stores it; a second one the same day is refused. */
@RunWith(RobolectricTestRunner.class)
public class LMLMDailyCheckInDialogTest {

    @Test
    public void checkInIsStoredOnceADay() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        ProfileRoutes profiles = StandInApp.server().area(ProfileRoutes.class);
        profiles.checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now().minusDays(1))));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("source", 8);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, start).setup().get();

        StandInApp.waitFor(() -> home.checkInObserver != null);
        LMLMDailyCheckInDialog dialog = (LMLMDailyCheckInDialog) home.checkInObserver;
        assertTrue(dialog.isShowing());
        assertEquals(7, dialog.adapter.getItemCount());
        assertEquals(2, dialog.adapter.items.get(0).status); // yesterday's
        assertEquals(1, dialog.adapter.items.get(1).status); // today's prize
        assertEquals(20, dialog.adapter.items.get(1).prizes.get(0).number);

        dialog.checkInButton.performClick();
        StandInApp.waitFor(() -> !dialog.isShowing());
        assertEquals(LocalDate.now(), profiles.checkIns.get(me.uid).get(1));

        // a second check-in the same day is refused
        JSONObject again = StandInApp.call("/nujoom-room/v1/signin/do", me.token);
        assertEquals(120101, again.getInt("status"));
        assertEquals(2, profiles.checkIns.get(me.uid).size());
        JSONObject list = StandInApp.call("/nujoom-room/v1/signin/list", me.token).getJSONObject("data");
        assertEquals(1, list.getInt("can_signin"));
        assertFalse(list.getJSONArray("list").getJSONObject(1).getInt("status") == 1);
    }

    @Test
    public void aDayWithoutAPrizeStillGetsItsCell() throws Exception {
        // another account first, so this user's once-a-day showing is not the other case's
        StandInApp.server().accounts.create();
        Accounts.Account me = StandInApp.signIn("Nick");
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now().minusDays(1))));
        StandInApp.server().catalog("checkin").remove(6);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class).putExtra("source", 8);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, start).setup().get();

        StandInApp.waitFor(() -> home.checkInObserver != null);
        LMLMDailyCheckInDialog dialog = (LMLMDailyCheckInDialog) home.checkInObserver;
        assertEquals(7, dialog.adapter.getItemCount());
        RecyclerView grid = dialog.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 1600);
        assertEquals(7, grid.getChildCount());
    }
}
