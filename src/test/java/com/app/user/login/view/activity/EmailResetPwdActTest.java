package com.app.user.login.view.activity;

// Job A5: e-mail password reset (EmailResetPwdAct, EmailLoginAct's "forgot password") against the
// server stand-in: the reset mail is sent (the page confirms it), and the mail's link with its code
// (from the stand-in's log) sets the new password.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    }
}
