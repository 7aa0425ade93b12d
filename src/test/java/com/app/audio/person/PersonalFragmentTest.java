package com.app.audio.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.app.live.activity.VideoListActivity;
import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.net.request.AccountManager2;

/** Job H1: the Me page inside the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {

    @Test
    public void meTabShowsTheSignedInUsersHead() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.nickname = "Mona";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);

        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        activity.switchToMyAttribute(0, -1);
        ShadowLooper.idleMainLooper();

        PersonalFragment fragment = activity.personalFragment;
        assertNotNull(fragment);
        assertTrue(fragment.isAdded());
        assertEquals(View.VISIBLE, fragment.headView.getVisibility());
        assertEquals("Mona", fragment.headView.nameView.getText().toString());
    }
}
