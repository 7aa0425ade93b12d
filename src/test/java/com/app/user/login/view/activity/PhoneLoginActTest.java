package com.app.user.login.view.activity;

// Job A4: phone password sign-in (PhoneLoginAct) sends the login and shows the refusal.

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
public class PhoneLoginActTest {

    @Test
    public void refusedSignInHidesLoadingAndShowsError() throws Exception {
        PhoneLoginAct.launch(RuntimeEnvironment.getApplication(), "US", "1", "2025550123", 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhoneLoginAct act = Robolectric.buildActivity(PhoneLoginAct.class, intent).setup().get();
        assertEquals("2025550123", act.phoneAccPwdLayout.getAccount());

        act.phoneAccPwdLayout.passwordEdit.setText("secret123");
        act.onClick(act.findViewById(R.id.btn_bottom));
        assertTrue(act.isLoading());

        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(act.getString(R.string.login_error)));
    }
}
