package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.pelreto.pull.CloudConfigPull;

import com.nujoom.live.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Accounts;
import server.StandInApp;
import server.SystemRoutes;

/** Job K4: rating from the settings — five stars open the store; fewer open the feedback form, whose text and e-mail
 * reach the stand-in; an empty text can't be sent. */
@RunWith(RobolectricTestRunner.class)
public class RatingFeedBackActTest {

    /** The rating dialog of the settings' rating row: tap the given star, then the positive button. */
    private static void rate(SettingAct settings, int star) {
        settings.findViewById(R.id.item_rating).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.rating_bar)).getChildAt(star - 1).performClick();
        dialog.findViewById(R.id.rating_positive).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fiveStarsOpenTheStoreAndFewerSendTheFeedbackToTheStandIn() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        CloudConfigPull.change("versionupdate", "update_rating", 1);
        try {
            SettingAct settings = Robolectric.buildActivity(SettingAct.class).setup().get();
            rate(settings, 5);
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().endsWith("id=" + RuntimeEnvironment.getApplication().getPackageName()));

            rate(settings, 2);
            Intent intent = shadowOf(settings).getNextStartedActivity();
            assertEquals(2, intent.getIntExtra("RATING_COUNT", 0));
            RatingFeedBackAct rating = Robolectric.buildActivity(RatingFeedBackAct.class, intent).setup().get();
            View submit = rating.findViewById(R.id.rating_submit);
            assertFalse(submit.isEnabled());

            // at the 500-character limit, a character typed mid-text is cut back
            EditText detail = rating.findViewById(R.id.rating_detail);
            detail.setText("x".repeat(500));
            detail.setSelection(10);
            detail.getText().insert(10, "y");
            assertEquals(500, detail.length());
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
        } finally {
            CloudConfigPull.change("versionupdate", "update_rating", 0);
        }
    }
}
