package com.app.moments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.app.livesdk.R;
import com.app.moments.fragment.MomentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job G2: my moments list. */
@RunWith(RobolectricTestRunner.class)
public class MyMomentsActivityTest {

    @Test
    public void showsTheMomentsListAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyMomentsActivity.class);
        intent.putExtra("SOURCE", 3);
        MyMomentsActivity act = Robolectric.buildActivity(MyMomentsActivity.class, intent).setup().get();

        assertEquals(3, act.source);
        Fragment fragment = act.getSupportFragmentManager().findFragmentById(R.id.my_dynamic_framlyout);
        assertTrue(fragment instanceof MomentsFragment);
        assertTrue(fragment.isAdded());

        act.findViewById(R.id.my_dynamic_back).performClick();
        assertTrue(act.isFinishing());
    }
}
