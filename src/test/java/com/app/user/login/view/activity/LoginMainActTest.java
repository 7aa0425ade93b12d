package com.app.user.login.view.activity;

// Job A3: login chooser (LoginMainAct) opens the phone and e-mail screens; a device the stand-in
// bans gets the ban tip with its device id.

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.nujoom.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.crash.PrefsHelper;
import app.feedback.ping.CommonUtils2;
import app.letter.message.AppUtils;
import server.AccountRoutes;
import server.StandInApp;

@RunWith(RobolectricTestRunner.class)
public class LoginMainActTest {

    @Test
    public void choosingEmailOpensEmailScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        intent.putExtra("LOGIN_PARAM_FROM", 1);
        LoginMainAct act = Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();
        assertNotNull(act.findViewById(R.id.layout_phone_account_password));

        act.onLoginTypeSelected(108);
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(EmailAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("LOGIN_PARAM_FROM", 0));
    }

    @Test
    public void aBannedDeviceGetsTheBanWithItsDeviceId() {
        PrefsHelper.of(RuntimeEnvironment.getApplication()).setIntAndSync("privacy_authorized", 1);
        StandInApp.server().area(AccountRoutes.class).forbidDevice(CommonUtils2.getDeviceIdParam());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginMainAct.class);
        intent.putExtra("LOGIN_PARAM_FLAG", 2);
        LoginMainAct act = Robolectric.buildActivity(LoginMainAct.class, intent).setup().get();
        StandInApp.waitFor(AppUtils::isDeviceForbidden);

        act.onLoginTypeSelected(104);
        assertTrue(act.forgetDialog.isShowing());
        assertEquals(act.getString(R.string.device_forbidden) + "(" + CommonUtils2.getDeviceIdParam() + ")",
                ((TextView) act.forgetDialog.findViewById(R.id.id_text)).getText().toString());
        assertEquals(null, shadowOf(act).getNextStartedActivity());
    }
}
