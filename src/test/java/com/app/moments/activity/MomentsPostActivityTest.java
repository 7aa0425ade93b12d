package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job G1: posting a moment. */
@RunWith(RobolectricTestRunner.class)
public class MomentsPostActivityTest {

    private static MomentsPostActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentsPostActivity.class);
        intent.putExtra("DYNAMIC_SOURCE", 2);
        return Robolectric.buildActivity(MomentsPostActivity.class, intent).setup().get();
    }

    @Test
    public void textEnablesPublishAndPublishingStartsTheRequest() {
        MomentsPostActivity act = open();
        assertEquals(2, act.source);
        assertFalse(act.publishButton.isEnabled());
        assertTrue(act.albumButton.isEnabled());

        act.contentEdit.setText("first moment");
        ShadowLooper.idleMainLooper();
        assertTrue(act.publishButton.isEnabled());

        act.publishButton.performClick();
        assertTrue(act.isLoading());
    }

    @Test
    public void textIsCutAtFiveHundredCharactersWithoutSplittingAnEmoji() {
        MomentsPostActivity act = open();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 600; i++) {
            text.append('a');
        }
        act.contentEdit.setText(text);
        assertEquals(500, act.contentEdit.getText().length());

        // one place left: an emoji (two chars) is not split in half
        act.contentEdit.setText(text.substring(0, 499));
        act.contentEdit.getText().append("\uD83D\uDE00");
        assertEquals(499, act.contentEdit.getText().length());
    }
}
