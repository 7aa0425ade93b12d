package com.app.otherpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.request.AccountManager2;

/** Job H3: another user's page. */
@RunWith(RobolectricTestRunner.class)
public class PersonPageActivityTest {

    private PersonPageActivity page;

    @Before
    public void openPageOfUser2002() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        AccountManager2.instance.saveAccount(me);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PersonPageActivity.start(1, caller, "2002");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        page = Robolectric.buildActivity(PersonPageActivity.class, intent).setup().get();
    }

    @Test
    public void loadedProfileFillsTheHeadAndShowsTheFollowBar() {
        assertEquals("2002", page.userId);
        page.onAccountUpdated(profile(0));

        assertEquals("Sami", page.headView.nameView.getText().toString());
        assertEquals("ID:778899", page.headView.idView.getText().toString());
        assertEquals(View.VISIBLE, page.bottomView.getVisibility());
        assertFalse(page.isFinishing());
    }

    @Test
    public void profileThatBlockedMeClosesThePage() {
        page.onAccountUpdated(profile(2));

        assertTrue(page.isFinishing());
    }

    private static AccountInfo profile(int blockState) {
        AccountInfo other = new AccountInfo();
        other.uid = "2002";
        other.nickname = "Sami";
        other.shortId = "778899";
        other.blockState = blockState;
        return other;
    }
}
