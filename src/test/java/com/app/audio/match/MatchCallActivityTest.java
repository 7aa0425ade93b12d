package com.app.audio.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.letter.view.chat.LetterChatActTest;
import static com.app.audio.room.LiveAudioPlayerActivityTest.advanced;
import com.app.livesdk.R;

import app.dialog.activity.ActivityWatcher;
import app.dialog.core.DialogManager;
import app.room.bottombutton.RoomPageForTest;
import app.room.dialog.RoomSharePresenterTest;
import server.Accounts;
import server.ImRelay;
import server.RoomRoutes;
import server.StandInApp;

// Job B6: voice match (MatchCallActivity) — matching starts on the stand-in, which pairs two matching users; the
// call's start, the other's reveal and end reach the page over IM; cancelling before a match ends it there
@RunWith(RobolectricTestRunner.class)
public class MatchCallActivityTest {

    @Before
    public void setUp() {
        // The matching barrage reschedules itself for as long as the page is open; frames only run
        // when the test moves the clock, so idling the looper ends (and waits move the clock: a pending
        // layout holds the app's posted messages until a frame runs).
        ShadowChoreographer.setPaused(true);
    }

    private MatchCallActivity launch(int count) {
        // the dialog watcher is process-wide; each test starts a new app in the same JVM
        ActivityWatcher.WatcherHolder.instance.initialized = false;
        DialogManager.InstanceHolder.INSTANCE.enabled = false;
        DialogManager.init(RuntimeEnvironment.getApplication());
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
        StandInApp.waitFor(() -> advanced() && match.id.equals(fragment.matchId));
        assertFalse(match.ended);

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        fragment.imgTop.performClick();
        StandInApp.waitFor(() -> match.ended);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherUsersMatchingPairsThemRevealsShowEachOtherAndTheirEndEndsTheCall() throws Exception {
        Accounts.Account me = LetterChatActTest.signInConnected("Mia");
        MatchCallFragment fragment = launch(3).matchCallFragment;
        RoomRoutes rooms = StandInApp.server().area(RoomRoutes.class);
        StandInApp.waitFor(() -> advanced() && rooms.matches.containsKey(me.uid) && rooms.matches.get(me.uid).id.equals(fragment.matchId));

        // Omar starts matching on another device: the stand-in pairs them and the app takes the match's room
        Accounts.Account omar = RoomPageForTest.host("Omar");
        omar.info.put("interests", new JSONArray().put(new JSONObject().put("tid", "7").put("name", "Jazz")));
        StandInApp.call("/streamhub-room/v1/matching/start", omar.token);
        RoomRoutes.Match match = rooms.matches.get(me.uid);
        assertEquals(omar.uid, match.peer);
        StandInApp.waitFor(() -> advanced() && match.roomId.equals(fragment.roomId));
        assertEquals(omar.uid, fragment.otherUserId);
        ImRelay relay = StandInApp.server().area(ImRelay.class);
        StandInApp.waitFor(() -> advanced() && relay.members(match.roomId).contains(me.uid) && match.called);

        // Omar takes the call too: the call starts, the page shows it timed, Omar anonymous with his interests
        StandInApp.call("/streamhub-room/v1/matching/success", omar.token, "roomid", match.roomId);
        StandInApp.waitFor(() -> advanced() && fragment.currentUIStyle == MatchUIStyle.MATCHSUCCESS
                && fragment.matchTagView.tagRecycler.getChildCount() == 1);
        assertEquals(View.VISIBLE, fragment.layoutMatchSucc.getVisibility());
        String left = fragment.tvTimeCountDown.getText().toString();
        assertTrue(left, left.matches("00:0[45]:\\d\\d"));
        assertEquals(fragment.getString(R.string.match_call_unclose), fragment.matchTagView.nickName.getText().toString());
        TextView tag = fragment.matchTagView.tagRecycler.getChildAt(0).findViewById(R.id.tv_tag);
        assertEquals("Jazz", tag.getText().toString().trim());

        // Omar reveals himself: the page shows his name
        StandInApp.call("/streamhub-room/v1/matching/showide", omar.token, "roomid", match.roomId);
        StandInApp.waitFor(() -> advanced() && "Omar".contentEquals(fragment.matchTagView.nickName.getText()));

        // Mia reveals herself too (confirmed in the guide): the stand-in records it and, both known, the call's clock runs
        assertEquals(View.GONE, fragment.tvChronometerTimeCountDown.getVisibility());
        Thread.sleep(600); // the page ignores taps within half a second of the last one
        fragment.txtPublicIdentify.performClick();
        advanced();
        TwoButtonWithTitleDialog guide = RoomSharePresenterTest.latest(fragment.getParentFragmentManager());
        guide.secondButton.performClick();
        StandInApp.waitFor(() -> advanced() && match.revealed && fragment.tvChronometerTimeCountDown.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, fragment.tvChronometerTimeCountDown.getVisibility());
        assertEquals(View.GONE, fragment.tvTimeCountDown.getVisibility());

        // Omar ends it: the stand-in ends both sides and the app shows the call's end
        StandInApp.call("/streamhub-room/v1/matching/end", omar.token);
        StandInApp.waitFor(() -> advanced() && fragment.currentUIStyle == MatchUIStyle.CALLEND);
        assertTrue(match.ended);
        assertTrue(rooms.matches.get(omar.uid).ended);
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
