package com.app.user.login.view.activity;

// Job: e-mail password reset page (EmailResetPwdAct) asks for the reset mail and shows the server failure.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.flavor.live.login.LoginBase;

@RunWith(RobolectricTestRunner.class)
public class EmailResetPwdActTest {

    @Test
    public void resetRequestWithoutServiceShowsServerError() throws Exception {
        // EmailLoginAct's "forgot password" start.
        EmailResetPwdAct.start(RuntimeEnvironment.getApplication(), "someone@example.com", 1, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        EmailResetPwdAct act = Robolectric.buildActivity(EmailResetPwdAct.class, intent).setup().get();

        assertEquals("someone@example.com", act.emailLayout.getAccount());
        act.onClick(act.findViewById(R.id.button_email_reset_password_register));
        assertTrue(act.isLoading());

        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(act.getString(R.string.server_exception)));
    }
}
