package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job K4: rating feedback form. */
@RunWith(RobolectricTestRunner.class)
public class RatingFeedBackActTest {

    @Test
    public void submitIsEnabledByTextAndSendsOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RatingFeedBackAct.class);
        intent.putExtra("RATING_COUNT", 2);
        RatingFeedBackAct rating = Robolectric.buildActivity(RatingFeedBackAct.class, intent).setup().get();
        View submit = rating.findViewById(R.id.rating_submit);
        assertFalse(submit.isEnabled());

        ((EditText) rating.findViewById(R.id.rating_detail)).setText("too quiet");
        assertTrue(submit.isEnabled());

        submit.performClick();
        assertFalse(submit.isEnabled());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.progress).getVisibility());
    }
}
