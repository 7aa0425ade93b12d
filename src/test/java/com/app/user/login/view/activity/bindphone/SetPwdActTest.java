package com.app.user.login.view.activity.bindphone;

// Job A4: password page (SetPwdAct) of a reset: without a code checked for the number the stand-in
// refuses the new password and the page shows the failure.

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
public class SetPwdActTest {

    @Test
    public void resetPasswordRefusedShowsFailure() throws Exception {
        // What PhoneVCodeAct's code check starts on success (VCodeCallbackListener, type 4: reset).
        SetPwdAct.start(RuntimeEnvironment.getApplication(), "US", "1", "2025550123", 4, 1);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SetPwdAct act = Robolectric.buildActivity(SetPwdAct.class, intent).setup().get();

        assertEquals(act.getString(R.string.reset_password), act.commonLayout.titleView.getText().toString());
        act.phoneAccPwdLayout.passwordEdit.setText("secret12");
        assertTrue(act.nextButton.isEnabled());
        act.nextButton.performClick();
        assertTrue(act.isLoading());

        LoginBase.executor.submit(() -> { }).get();
        shadowOf(act.getMainLooper()).idle();
        assertFalse(act.isLoading());
        assertEquals(act.getString(R.string.reset_password_failure), ShadowToast.getTextOfLatestToast());
        assertFalse(act.isFinishing());
    }
}
