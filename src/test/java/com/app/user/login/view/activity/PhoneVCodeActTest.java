package com.app.user.login.view.activity;

// Job A4: the phone sign-up code screen (PhoneVCodeAct) gets its SMS code from the stand-in; a wrong
// code is refused with the page's message, the boxes are cleared and no account is made.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.TypedValue;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class PhoneVCodeActTest {

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        PhoneVCodeAct.launch(RuntimeEnvironment.getApplication(), "US", "1", "2025550123", 1, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhoneVCodeAct act = Robolectric.buildActivity(PhoneVCodeAct.class, intent).setup().get();
        String target = act.phoneLayout.getCountryCode() + "2025550123";
        StandInApp.waitFor(() -> !StandInApp.code(target).isEmpty());

        String wrong = StandInApp.code(target).startsWith("1") ? "2222" : "1111";
        for (char digit : wrong.toCharArray()) {
            act.codeInput.getEdit().append(String.valueOf(digit));
        }
        StandInApp.waitFor(() -> act.getString(R.string.email_bind_checkcode_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", act.codeInput.getTextContent());
        assertTrue(StandInApp.server().accounts.all().isEmpty());
    }

    /** On a dense screen the code boxes show their digits at the layout's 24dp, not scaled again. */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void codeDigitsKeepTheirSizeOnADenseScreen() throws Exception {
        PhoneVCodeAct.launch(RuntimeEnvironment.getApplication(), "US", "1", "2025550123", 1, 2);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PhoneVCodeAct act = Robolectric.buildActivity(PhoneVCodeAct.class, intent).setup().get();
        String target = act.phoneLayout.getCountryCode() + "2025550123";
        StandInApp.waitFor(() -> !StandInApp.code(target).isEmpty());

        act.codeInput.getEdit().append("7");
        assertEquals("7", act.codeInput.getTextContent());
        float expected = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, act.getResources().getDisplayMetrics());
        assertEquals(expected, act.codeInput.codeViews[0].getTextSize(), 0.5f);
    }
}
