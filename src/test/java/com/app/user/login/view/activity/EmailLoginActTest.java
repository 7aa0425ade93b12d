package com.app.user.login.view.activity;

// Job A5: e-mail sign-in (EmailLoginAct) against the server stand-in: a wrong password is refused
// with the page's tip, the right one signs in and goes home; an address not yet verified opens
// e-mail verification (EmailVerifyAct).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.app.live.activity.VideoListActivity;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.PrefsHelper;
import app.net.request.UserAccountManager;
import app.net.request.SessionManager;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class EmailLoginActTest {

    private EmailLoginAct open(String email, boolean verified) throws Exception {
        Accounts.Account account = StandInApp.server().accounts.create();
        account.email = email;
        account.password = "secret123";
        account.verified = verified;
        account.info.put("nickname", "Ann");
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        EmailLoginAct.launch(RuntimeEnvironment.getApplication(), email, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(EmailLoginAct.class, intent).setup().get();
    }

    /** The account's user signs in on the e-mail page, so the app's whole sign-in runs; returns the page. */
    public static EmailLoginAct signInOnThePage(Accounts.Account account) {
        EmailLoginAct.launch(RuntimeEnvironment.getApplication(), account.email, 1);
        EmailLoginAct login = Robolectric.buildActivity(EmailLoginAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        login.accountLayout.setPassword(account.password);
        login.findViewById(R.id.btn_register_bottom).performClick();
        return login;
    }

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneReachesHome() throws Exception {
        EmailLoginAct act = open("ann@mail.test", true);
        act.accountLayout.setPassword("wrong123");
        act.findViewById(R.id.btn_register_bottom).performClick();
        StandInApp.waitFor(() -> act.invalidTipView.getTipTv().getText().length() > 0);
        assertEquals(View.VISIBLE, act.invalidTipView.getVisibility());
        assertEquals(act.getString(R.string.login_password_error), act.invalidTipView.getTipTv().getText().toString());
        assertFalse(UserAccountManager.instance.isLoggedIn());

        Thread.sleep(600); // the page drops a tap within 500 ms of the last one
        act.accountLayout.setPassword("secret123");
        act.findViewById(R.id.btn_register_bottom).performClick();
        StandInApp.next(act, VideoListActivity.class);
        Accounts.Account account = StandInApp.server().accounts.byEmail("ann@mail.test");
        assertEquals(account.uid, UserAccountManager.instance.getCurrentAccount().uid);
        assertEquals("Ann", UserAccountManager.instance.getCurrentAccount().nickname);
        assertEquals(account.token, SessionManager.instance.getToken());
    }

    @Test
    public void unverifiedAddressOpensVerification() throws Exception {
        EmailLoginAct act = open("bob@mail.test", false);
        act.accountLayout.setPassword("secret123");
        act.findViewById(R.id.btn_register_bottom).performClick();

        EmailVerifyAct verify = StandInApp.next(act, EmailVerifyAct.class);
        assertEquals("bob@mail.test", verify.email);
        assertEquals("secret123", verify.password);
    }
}
