package com.app.user.login.view.activity;

// Job A4: phone sign-up code screen (PhoneVCodeAct) asks for the SMS code and handles the refusal.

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
public class PhoneVCodeActTest {

    @Test
    public void refusedSmsRequestEnablesResendAndShowsError() throws Exception {
        PhoneVCodeAct.launch(RuntimeEnvironment.getApplication(), "US", "1", "2025550123", 1, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhoneVCodeAct act = Robolectric.buildActivity(PhoneVCodeAct.class, intent).setup().get();
        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());
        assertTrue(act.resendText.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast()
                .startsWith(act.getString(R.string.failed_to_get_verification_code)));
    }
}
