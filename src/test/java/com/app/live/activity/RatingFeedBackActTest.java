package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.nujoom.live.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

/** Job K4: rating feedback form — the text and e-mail reach the stand-in; an empty text can't be sent. */
@RunWith(RobolectricTestRunner.class)
public class RatingFeedBackActTest {

    @Test
    public void feedbackReachesTheStandInAndTheFormCloses() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingFeedBackAct.class);
        intent.putExtra("RATING_COUNT", 2);
        RatingFeedBackAct rating = Robolectric.buildActivity(RatingFeedBackAct.class, intent).setup().get();
        View submit = rating.findViewById(R.id.rating_submit);
        assertFalse(submit.isEnabled());

        ((EditText) rating.findViewById(R.id.rating_detail)).setText("too quiet");
        ((EditText) rating.findViewById(R.id.rating_email)).setText("nick@mail.test");
        assertTrue(submit.isEnabled());
        submit.performClick();
        assertFalse(submit.isEnabled());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.progress).getVisibility());

        StandInApp.waitFor(rating::isFinishing);
        assertEquals(rating.getString(R.string.rating_feedback_success), ShadowToast.getTextOfLatestToast());
        Map<String, String> appeal = StandInApp.server().area(SystemRoutes.class).appeals().get(0);
        assertEquals("too quiet", appeal.get("appeal"));
        assertEquals("nick@mail.test", appeal.get("email"));
        assertEquals("2", appeal.get("score"));
        assertEquals(me.uid, appeal.get("uid"));
    }
}
