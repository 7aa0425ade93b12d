package com.app.user.login.view.activity;

// Job A5: e-mail password reset (EmailResetPwdAct, EmailLoginAct's "forgot password") against the
// server stand-in: the reset mail is sent (the page confirms it), and the mail's link with its code
// (from the stand-in's log) sets the new password, which then signs in.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.live.activity.VideoListActivity;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.net.request.UserAccountManager;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class EmailResetPwdActTest {

    @Test
    public void resetMailIsSentAndItsLinkSetsTheNewPassword() throws Exception {
        Accounts.Account account = StandInApp.server().accounts.create();
        account.email = "ann@mail.test";
        account.password = "old12345";
        account.verified = true;
        account.info.put("nickname", "Ann");
        EmailResetPwdAct.start(RuntimeEnvironment.getApplication(), "ann@mail.test", 1, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmailResetPwdAct act = Robolectric.buildActivity(EmailResetPwdAct.class, intent).setup().get();
        assertEquals("ann@mail.test", act.emailLayout.getAccount());

        act.findViewById(R.id.button_email_reset_password_register).performClick();
        StandInApp.waitFor(() -> act.resetDialog != null && act.resetDialog.isShowing());
        assertTrue(!StandInApp.code("ann@mail.test").isEmpty());

        StandInApp.call("/cgi/mail", null, "email", "ann@mail.test", "code", StandInApp.code("ann@mail.test"),
                "password", "new12345");
        assertEquals("new12345", account.password);

        // and the new password signs in
        EmailLoginAct.launch(RuntimeEnvironment.getApplication(), "ann@mail.test", 1);
        EmailLoginAct login = Robolectric.buildActivity(EmailLoginAct.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        login.accountLayout.setPassword("new12345");
        login.findViewById(R.id.btn_register_bottom).performClick();
        Intent[] next = new Intent[1];
        StandInApp.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(VideoListActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(account.uid, UserAccountManager.instance.getCurrentAccount().uid);
    }

    @Test
    public void resetForAnUnknownMailSaysNoAccountHasIt() throws Exception {
        EmailResetPwdAct.start(RuntimeEnvironment.getApplication(), "nobody@mail.test", 1, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmailResetPwdAct act = Robolectric.buildActivity(EmailResetPwdAct.class, intent).setup().get();

        act.findViewById(R.id.button_email_reset_password_register).performClick();
        StandInApp.waitFor(() -> act.getString(R.string.account_not_exist).equals(ShadowToast.getTextOfLatestToast()));
    }
}
