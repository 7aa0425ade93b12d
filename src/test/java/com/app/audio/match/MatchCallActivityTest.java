package com.app.audio.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.app.common.http.HttpManager;
import com.app.common.http.HttpMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.match.request.MatchStartRequest;

// Job B6: voice match (MatchCallActivity)
@RunWith(RobolectricTestRunner.class)
public class MatchCallActivityTest {

    private final List<HttpMsg> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // The matching barrage reschedules itself for as long as the page is open; frames only run
        // when the test moves the clock, so idling the looper ends.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        HttpManager.instance = null;
    }

    private MatchCallActivity launch(int count) {
        HttpManager.instance = new HttpManager() {
            @Override
            public int sendMessage(HttpMsg msg) {
                sent.add(msg);
                return 0;
            }
        };
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchCallActivity.class);
        intent.putExtra("match_count_key", count);
        MatchCallActivity activity = Robolectric.buildActivity(MatchCallActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void withMatchesLeftItStartsMatching() {
        MatchCallActivity activity = launch(3);
        MatchCallFragment fragment = activity.matchCallFragment;
        assertEquals(MatchUIStyle.MATCHING, fragment.currentUIStyle);
        assertEquals(View.VISIBLE, fragment.layoutMatching.getVisibility());
        assertTrue(sent.get(0) instanceof MatchStartRequest);
    }

    @Test
    public void withNoMatchesLeftItShowsTheErrorPageWithoutRequest() {
        MatchCallActivity activity = launch(0);
        MatchCallFragment fragment = activity.matchCallFragment;
        assertEquals(MatchUIStyle.ERROR, fragment.currentUIStyle);
        assertEquals(View.VISIBLE, fragment.matchingBottomLayout.getVisibility());
        assertTrue(fragment.txtRemainTimes.getText().toString().contains("0"));
        for (HttpMsg msg : sent) {
            assertTrue(!(msg instanceof MatchStartRequest));
        }
    }
}
