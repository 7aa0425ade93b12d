package com.app.user.login.view.activity;

// Job A4: phone password reset (ForgetPhonePwdAct) checks the account and shows the refusal.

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
public class ForgetPhonePwdActTest {

    @Test
    public void refusedAccountCheckShowsErrorAndOpensNoCodeScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgetPhonePwdAct.class);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        ForgetPhonePwdAct act = Robolectric.buildActivity(ForgetPhonePwdAct.class, intent).setup().get();

        act.accountLayout.setCountryName("US");
        act.accountLayout.setCountryCode("1");
        act.accountLayout.phoneEdit.setText("2025550123");
        act.onClick(act.findViewById(R.id.btn_bottom));
        assertTrue(act.isLoading());

        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Account Check Error:"));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
