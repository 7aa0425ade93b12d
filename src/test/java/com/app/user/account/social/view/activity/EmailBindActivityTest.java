package com.app.user.account.social.view.activity;

// Job H6: e-mail binding (EmailBindActivity), opened from the linked-accounts settings, against the
// server stand-in: the address gets a code (from the stand-in's log), the code is checked and the
// address is bound to the signed-in account; a malformed address is refused before any request.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.app.user.account.social.view.ui.EmailBindAwardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.user.login.social.email.EmailBindHandler;
import server.Accounts;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class EmailBindActivityTest {

    @Test
    public void addressGetsCodeAndIsBound() throws Exception {
        Accounts.Account me = StandInApp.signIn("Ann");
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        new EmailBindHandler(settings).start();
        ShadowActivity.IntentForResult forResult = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(EmailBindHandler.REQUEST_CODE, forResult.requestCode);

        EmailBindActivity act = Robolectric.buildActivity(EmailBindActivity.class, forResult.intent).setup().get();
        ShadowLooper.idleMainLooper();
        act.inputFrg.emailInput.setText("ann.new@mail.test");
        act.inputFrg.nextButton.performClick();
        StandInApp.waitFor(() -> act.verifyFrg != null && act.verifyFrg.isAdded());
        assertEquals("ann.new@mail.test", act.verifyFrg.emailAddressText.getText().toString());

        // a wrong code is refused by the stand-in and greys the submit button
        String code = StandInApp.code("ann.new@mail.test");
        act.verifyFrg.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        act.verifyFrg.submitButton.performClick();
        StandInApp.waitFor(() -> !act.verifyFrg.submitButton.isClickable());
        assertFalse("ann.new@mail.test".equals(me.email));

        act.verifyFrg.codeInput.setText(code);
        act.verifyFrg.submitButton.performClick();
        StandInApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof EmailBindAwardDialog);
        assertEquals("ann.new@mail.test", me.email);
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
    }

    @Test
    public void malformedAddressShowsWarningAndAsksNothing() throws Exception {
        StandInApp.signIn("Ann");
        EmailBindActivity act = Robolectric.buildActivity(EmailBindActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        act.inputFrg.emailInput.setText("someone.example.com");
        act.inputFrg.nextButton.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(StandInApp.server().wasRequested("/bind/getcode"));
        assertEquals(View.VISIBLE, act.warningTipView.getVisibility());
        assertEquals(act.getString(com.app.livesdk.R.string.email_format_error),
                act.warningTipView.tipTextView.getText().toString());
    }
}
