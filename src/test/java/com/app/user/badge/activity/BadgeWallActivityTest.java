package com.app.user.badge.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.request.AccountManager2;

/** Job H5: badge wall. */
@RunWith(RobolectricTestRunner.class)
public class BadgeWallActivityTest {

    @Test
    public void otherUsersWallLinksToTheOwnWall() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BadgeWallActivity.class);
        intent.putExtra("user_id", "2002");

        BadgeWallActivity wall = Robolectric.buildActivity(BadgeWallActivity.class, intent).setup().get();

        assertEquals(View.VISIBLE, wall.anchorToMe.getVisibility());
        wall.anchorToMe.performClick();
        Intent own = shadowOf(wall).getNextStartedActivity();
        assertEquals(BadgeWallActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("1001", own.getStringExtra("user_id"));
    }
}
