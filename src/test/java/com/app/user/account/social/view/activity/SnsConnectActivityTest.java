package com.app.user.account.social.view.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.app.user.account.AccountInfo;
import com.app.user.login.presenter.ILoginRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.request.UserAccountManager;

/** Job H6: account binding list. */
@RunWith(RobolectricTestRunner.class)
public class SnsConnectActivityTest {

    @Test
    public void showsTheSocialAccountList() {
        AccountInfo me = new AccountInfo();
        me.uid = "1001";
        me.loginType = new ILoginRunner.LOGIN_TYPE(102);
        UserAccountManager.instance.saveAccount(me);

        SnsConnectActivity act = Robolectric.buildActivity(SnsConnectActivity.class).setup().get();

        assertNotNull(act.adapter);
        assertSame(act.adapter, act.listView.getAdapter());
    }
}
