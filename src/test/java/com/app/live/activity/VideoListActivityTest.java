package com.app.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.user.login.view.activity.LoginMainAct;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job B1: home shell (bottom navigation, tabs), login asked of a signed-out user. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Test
    public void homeShellShowsNavigationAndAsksSignedOutUserToLogIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        intent.putExtra("open_param", 1);
        intent.putExtra("source", 1);
        VideoListActivity home = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        View navigation = home.findViewById(R.id.bottom_navigation_layout);
        assertNotNull(navigation);
        assertEquals(View.VISIBLE, navigation.getVisibility());
        assertNotNull(home.homePageContentView.findViewById(R.id.home_sliding_tabs));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginMainAct.class.getName(), next.getComponent().getClassName());
    }
}
