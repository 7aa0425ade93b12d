package com.app.audio.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import server.Accounts;
import server.RoomRoutes;
import server.StandInApp;

// Job B6: voice match (MatchCallActivity) — matching starts on the stand-in; cancelling ends it there
@RunWith(RobolectricTestRunner.class)
public class MatchCallActivityTest {

    @Before
    public void setUp() {
        // The matching barrage reschedules itself for as long as the page is open; frames only run
        // when the test moves the clock, so idling the looper ends.
        ShadowChoreographer.setPaused(true);
    }

    private MatchCallActivity launch(int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchCallActivity.class);
        intent.putExtra("match_count_key", count);
        MatchCallActivity activity = Robolectric.buildActivity(MatchCallActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void withMatchesLeftItStartsMatchingOnTheStandInAndBackCancelsIt() throws Exception {
        Accounts.Account me = StandInApp.signIn("Mia");
        MatchCallActivity activity = launch(3);
        MatchCallFragment fragment = activity.matchCallFragment;
        assertEquals(MatchUIStyle.MATCHING, fragment.currentUIStyle);
        assertEquals(View.VISIBLE, fragment.layoutMatching.getVisibility());
        RoomRoutes rooms = StandInApp.server().area(RoomRoutes.class);
        StandInApp.waitFor(() -> rooms.matches.containsKey(me.uid));
        RoomRoutes.Match match = rooms.matches.get(me.uid);
        StandInApp.waitFor(() -> match.id.equals(fragment.matchId));
        assertFalse(match.ended);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        fragment.imgTop.performClick();
        StandInApp.waitFor(() -> match.ended);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withNoMatchesLeftItShowsTheErrorPageWithoutMatching() throws Exception {
        StandInApp.signIn("Mia");
        MatchCallActivity activity = launch(0);
        MatchCallFragment fragment = activity.matchCallFragment;
        assertEquals(MatchUIStyle.ERROR, fragment.currentUIStyle);
        assertEquals(View.VISIBLE, fragment.matchingBottomLayout.getVisibility());
        assertTrue(fragment.txtRemainTimes.getText().toString().contains("0"));
        assertFalse(StandInApp.server().wasRequested("/streamhub-room/v1/matching/start"));
    }
}
