package com.app.user.login.view.activity;

// Job A5: e-mail password reset, first step (ForgetEmailPwdAct): the stand-in refuses an unknown
// address (no account has it) and the page shows the refusal, opening no reset page.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.app.live.activity.BaseActivity;
import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.flavor.live.login.LoginBase;

@RunWith(RobolectricTestRunner.class)
public class ForgetEmailPwdActTest {

    @Test
    public void refusedAccountCheckShowsErrorAndOpensNoResetPage() throws Exception {
        // The intent LoginMainBaseAct.forgetEmailPwd builds.
        Intent intent = BaseActivity.createIntentWithPage(RuntimeEnvironment.getApplication(),
                ForgetEmailPwdAct.class, (byte) 1);
        ForgetEmailPwdAct act = Robolectric.buildActivity(ForgetEmailPwdAct.class, intent).setup().get();

        act.accountLayout.setAccount("someone@example.com");
        act.onClick(act.findViewById(R.id.btn_bottom));
        assertTrue(act.isLoading());

        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Account Check Error:"));
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
